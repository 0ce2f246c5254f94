/*
 * Launches the camera app with a FileProvider Uri pointing at a new timestamped file in app
 * storage, then calls back with that file's Uri. As in PermissionActivity, callbacks wait in a
 * static map under an id carried in the start Intent and are removed when the result arrives.
 */
package com.bralevex.library.takephoto

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.torsavio.module.basecommon.constant.EpidemicPic
import java.io.File

/**
 * Asks the camera app for a photo into a new file under [EpidemicPic.EPIDEMIC_PIC_DIR] and hands
 * the file's Uri back when a photo was taken, then finishes.
 */
class TakePhotoActivity : Activity() {
    private lateinit var photoFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The name is the current time in milliseconds, so 1234567 gives 1234567.jpg. It is
        // appended directly to the directory constant, so EPIDEMIC_PIC_DIR must end with a
        // separator.
        photoFile = File(filesDir, EpidemicPic.EPIDEMIC_PIC_DIR + "${System.currentTimeMillis()}.jpg")
        // The directory is created first, because the camera app cannot write into a folder that
        // does not exist.
        photoFile.parentFile?.mkdirs()
        // The authority is the package name plus ".fileprovider"; it must match a declared
        // FileProvider, or getUriForFile throws.
        val output = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, output)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val callback = results.remove(intent.getIntExtra(EXTRA_REQUEST_ID, -1))
        // A result of RESULT_OK and a non-empty file are both required, because a cancelled
        // capture can leave the file empty. In any other case the file is deleted and the callback
        // is dropped without being called.
        if (resultCode == RESULT_OK && photoFile.length() > 0) {
            // The callback gets a file Uri for the real path, not the content Uri the camera wrote
            // to, so TakePhotoUtil.uri2FilePath can read its path.
            callback?.invoke(Uri.fromFile(photoFile))
        } else {
            photoFile.delete()
        }
        finish()
    }

    companion object {
        private const val EXTRA_REQUEST_ID = "request_id"
        private const val REQUEST_CODE = 1
        private val results = mutableMapOf<Int, (Uri) -> Unit>()
        private var nextRequestId = 0

        fun start(activity: Activity, result: (Uri) -> Unit) {
            val requestId = nextRequestId++
            results[requestId] = result
            activity.startActivity(Intent(activity, TakePhotoActivity::class.java).putExtra(EXTRA_REQUEST_ID, requestId))
        }
    }
}

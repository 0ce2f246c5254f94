/*
 * Drives HealthCheckDialog inside a Robolectric activity, with an OssStandInServer whose endpoint
 * is stored in the ENV preference before each dialog is shown. Tests type into the temperature
 * field, click the dialog's buttons and go through the photo flow. In that flow the dialog starts
 * TakePhotoActivity, which starts the camera intent; the test writes an image to the given output
 * and returns RESULT_OK, and the upload then runs off the main thread. The dialog's callbacks
 * record their calls in calls, and each test compares that list. The server is stopped after each
 * test.
 */
package com.dorrenor.ordermodule.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.aliyun.oss.standin.OssStandInServer
import com.bralevex.library.permission.PermissionActivity
import com.bralevex.library.takephoto.TakePhotoActivity
import com.bralevex.library.util.storage.SPUtil
import com.dorrenor.ordermodule.R
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.constant.EpidemicPic
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HealthCheckDialogTest {
    /**
     * Uploaded objects end up in its objects map, keyed by a path that begins with the bucket
     * name.
     */
    private val server = OssStandInServer()
    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and dialog.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Holds "denied" or "confirmed temperature key", one entry for each callback, in the order
     * they happen.
     */
    private val calls = mutableListOf<String>()
    private lateinit var dialog: Dialog
    /**
     * A getter, so it is always resolved under the current activity's filesDir. The tests take an
     * empty or missing directory to mean the upload has finished.
     */
    private val photoDir get() = File(activity.filesDir, EpidemicPic.EPIDEMIC_PIC_DIR)

    @Before
    fun showDialog() {
        // FileProvider keeps its paths per process; each test has an app directory of its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Stored before the dialog exists, so the config is in place whenever the dialog reads it.
        // The bucket name is the prefix removed from keys later.
        SPUtil.putString(Constant.PrefKeys.ENV,
            """{"ossEndpoint":"${server.endpoint}","ossBucketName":"health","ossAccessKeyId":"id","ossAccessKeySecret":"secret"}""")
        // show returns the dialog it displays. A1 becomes the start of the uploaded key name,
        // which the upload test checks.
        dialog = HealthCheckDialog.show(activity, "A1", object : HealthCheckDialog.ConfirmCallback {
            override fun onDenied() {
                calls.add("denied")
            }

            // The Double is written as Kotlin prints it, so 37.2 is recorded as 37.2.
            override fun onConfirmed(temperature: Double, key: String) {
                calls.add("confirmed $temperature $key")
            }
        })
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Appends one character at a time, so the input filter judges each keystroke the way typing
     * would.
     */
    private fun type(text: String) = text.forEach { dialog.findViewById<EditText>(R.id.et_passenger_temperature).append(it.toString()) }

    private fun click(id: Int) = dialog.findViewById<View>(id).performClick()

    /** Takes a photo, the camera app writing a small image to the output it is given. */
    private fun takePhoto() {
        // Granted beforehand, so the click starts TakePhotoActivity directly and no permission
        // activity comes in between.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        click(R.id.take_pic)
        // Builds TakePhotoActivity from the intent the click started; nextStartedActivity also
        // removes that intent from the queue.
        val taking = Robolectric.buildActivity(TakePhotoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val camera = shadowOf(taking).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // EXTRA_OUTPUT is the content URI the camera must write the photo to.
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        activity.contentResolver.openOutputStream(output)!!.use {
            // An 8 by 8 PNG serves as the captured photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // Returns RESULT_OK with no data, as a camera does when it has written to EXTRA_OUTPUT.
        shadowOf(taking).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // the upload runs on the SDK's thread; its result comes back to the main thread
        repeat(200) {
            // Returns as soon as the photo directory is empty or missing. Otherwise it waits 25 ms
            // and runs the main looper, up to 200 times, which is about 5 s.
            if (photoDir.listFiles().isNullOrEmpty()) return
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun takesOnlyValidTemperaturesAndToastsWithoutPicture() {
        // A leading 2 is refused, so the field stays empty.
        type("2")
        // The final 8 would make a second decimal place and is refused, which leaves 36.5.
        type("36.58")
        assertEquals("36.5", dialog.findViewById<EditText>(R.id.et_passenger_temperature).text.toString())
        // The temperature is valid but no photo was taken, so confirming shows the
        // invalid-temperature toast instead of calling back.
        click(R.id.btn_confirm)
        assertEquals(activity.getString(R.string.str_invalid_temperature), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun uploadsThePhotoShowsItAndConfirms() {
        type("37.2")
        takePhoto()
        // One more run of the looper, so the upload result posted to the main thread is handled
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one object was uploaded. Removing the bucket path leaves
        // the key the callback should get.
        val key = server.objects.keys.single().removePrefix("/health/")
        // The key is epidemic_pic/, then the order id A1, an underscore and one or more digits.
        assertTrue(key, key.matches(Regex("epidemic_pic/A1_\\d+")))
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.taken_picture_parent).visibility)
        assertNotNull(dialog.findViewById<ImageView>(R.id.taken_picture).drawable)
        // After a successful upload, the local copy of the photo is deleted.
        assertTrue(photoDir.listFiles()!!.isEmpty())

        click(R.id.btn_confirm)
        // Confirming does not stop a later denied click from reaching the callback, so both calls
        // are recorded in order.
        click(R.id.btn_denied)
        assertEquals(listOf("confirmed 37.2 $key", "denied"), calls)
    }

    @Test
    fun deniedCameraSendsNoCameraIntent() {
        // The camera permission is not granted this time, so the click starts PermissionActivity.
        click(R.id.take_pic)
        val asking = Robolectric.buildActivity(PermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val request = shadowOf(asking).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // Answers the request directly with a denial for its single permission.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // the only activity left started is the system's permission dialog
        assertEquals(listOf(PackageManager.ACTION_REQUEST_PERMISSIONS), generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList())
    }

    @Test
    fun failedUploadDeletesThePhotoAndKeepsNoKey() {
        // The server is stopped before the photo is taken, so the upload fails.
        server.stop()
        type("37.2")
        // takePhoto still returns, because the photo is deleted after the failed upload too.
        takePhoto()
        assertTrue(photoDir.listFiles()!!.isEmpty())
        // After a failed upload no preview is shown.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.taken_picture_parent).visibility)
        click(R.id.btn_confirm)
        // With no uploaded key, confirming shows the same toast as having no photo, and no
        // callback runs.
        assertEquals(activity.getString(R.string.str_invalid_temperature), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun temperatureFilterRules() {
        // The filter allows values from 30 to 50.
        val filter = HealthCheckDialog.TemperatureRangeFilter(30.0, 50.0)
        // An InputFilter returns null to keep the typed text, so accepts means a null result. The
        // source is inserted at the end of dest.
        fun accepts(dest: String, source: String) = filter.filter(source, 0, source.length, android.text.SpannedString(dest), dest.length, dest.length) == null
        // As the first character, 3 and 5 are accepted because they can begin a value from 30 to
        // 50; 2, 6 and a leading point are refused.
        assertEquals(listOf(false, true, true, false, false), listOf("2", "3", "5", "6", ".").map { accepts("", it) })
        // Two digits typed at once are refused, even though 36 is in range.
        assertEquals(false, accepts("", "36"))
        // A 4 followed by a 9 gives 49, which is in range.
        assertEquals(true, accepts("4", "9"))
        // A 5 followed by a 1 gives 51, which is above 50.
        assertEquals(false, accepts("5", "1"))
        // One digit after the point is allowed.
        assertEquals(true, accepts("36.", "5"))
        // A second digit after the point is refused.
        assertEquals(false, accepts("36.5", "1"))
    }
}

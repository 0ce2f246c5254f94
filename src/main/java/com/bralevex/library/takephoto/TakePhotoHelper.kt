/*
 * Chains the camera permission request to TakePhotoActivity and keeps the onTakePhoto action in a
 * TakePhotoResult built from the caller's block.
 */
package com.bralevex.library.takephoto

import android.Manifest
import android.app.Activity
import android.net.Uri
import com.bralevex.library.permission.PermissionManager

class TakePhotoHelper private constructor() {

    /**
     * Asks for the camera permission, then the camera app for a photo; result's onTakePhoto
     * receives the photo's file Uri. Denied, no photo is taken.
     */
    fun takePhoto(activity: Activity, result: TakePhotoResult.() -> Unit) {
        // The block runs here, so onTakePhoto must be called inside it.
        val callback = TakePhotoResult().apply(result)
        PermissionManager.getInstance().requestPermission(activity, arrayOf(Manifest.permission.CAMERA)) {
            // Only onGranted is set, so a denial ends silently; the photo action runs only when
            // the activity reports a photo.
            onGranted { TakePhotoActivity.start(activity) { uri -> callback.photoAction?.invoke(uri) } }
        }
    }

    class TakePhotoResult internal constructor() {
        internal var photoAction: ((Uri) -> Unit)? = null

        fun onTakePhoto(action: (Uri) -> Unit) {
            photoAction = action
        }
    }

    companion object {
        private val INSTANCE = TakePhotoHelper()

        fun getInstance() = INSTANCE
    }
}

package com.bralevex.library.takephoto

import android.app.Activity
import android.net.Uri

class TakePhotoHelper private constructor() {

    /**
     * Asks the camera app for a photo; result's onTakePhoto receives the photo's file Uri.
     */
    fun takePhoto(activity: Activity, result: TakePhotoResult.() -> Unit) {
        val callback = TakePhotoResult().apply(result)
        TakePhotoActivity.start(activity) { uri -> callback.photoAction?.invoke(uri) }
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

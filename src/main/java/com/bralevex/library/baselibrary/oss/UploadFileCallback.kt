/*
 * Receives an upload's progress in bytes and its outcome as success or failure.
 */
package com.bralevex.library.baselibrary.oss

interface UploadFileCallback {
    fun progress(currentSize: Long, totalSize: Long)

    fun success()

    fun failure(code: Int, message: String?)
}

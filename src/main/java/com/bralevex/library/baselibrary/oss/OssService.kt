/*
 * Wraps one OSS client to send a single file as a put-object request. Progress, success and
 * failure all go to an UploadFileCallback.
 */
package com.bralevex.library.baselibrary.oss

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * Uploads files to OSS. The callback runs on the SDK's worker thread.
 */
class OssService(private val oss: OSS) {

    fun uploadSingleFile(bucketName: String, objectKey: String, filePath: String?, callback: UploadFileCallback) {
        val request = PutObjectRequest(bucketName, objectKey, filePath)
        // Progress is passed on as bytes sent so far and total bytes, so 512000 of 1024000 means
        // half the file has been sent.
        request.setProgressCallback { _, currentSize, totalSize -> callback.progress(currentSize, totalSize) }
        oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                callback.success()
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // When the server answered, the code is its HTTP status; when only a client
                // exception is present, the code is -1. The message uses the client exception's
                // text first and falls back to the service's raw message.
                callback.failure(serviceException?.statusCode ?: -1, clientException?.message ?: serviceException?.rawMessage)
            }
        })
    }
}

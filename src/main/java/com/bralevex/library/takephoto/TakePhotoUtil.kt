/*
 * Turns a photo Uri into a file path or a decoded Bitmap.
 */
package com.bralevex.library.takephoto

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

object TakePhotoUtil {

    /**
     * The path of a file Uri, or null for any other Uri.
     */
    fun uri2FilePath(context: Context, uri: Uri): String? =
        if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path else null

    fun uri2Bitmap(context: Context, uri: Uri): Bitmap? =
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}

/*
 * Deletes a file and returns false when it was not deleted.
 */
package com.bralevex.library.util.file

import java.io.File

object FileHelper {

    fun deleteFile(file: File): Boolean = file.delete()
}

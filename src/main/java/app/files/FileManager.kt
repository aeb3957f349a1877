/*
 * Declares file operations that report failure as a Result instead of throwing. Image saving, Uri
 * reading and photo creation suspend; deleting and timestamped naming do not.
 */
package app.files

import android.graphics.Bitmap
import android.net.Uri

import java.io.File

import kotlinx.datetime.Instant

/**
 * Suspending methods can return the suspended marker instead of a result.
 */
interface FileManager {
    suspend fun createPhotoUri(): Result<Unit>

    fun deleteFile(file: File): Result<Uri>

    suspend fun saveImageToFile(bitmap: Bitmap): Result<File>

    suspend fun toInFile(uri: Uri): Result<File>

    fun createTimestampedFile(instant: Instant, extension: String): Result<File>

}

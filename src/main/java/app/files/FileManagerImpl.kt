/*
 * Keeps app files in a my_files folder under the app-specific external files directory, and
 * creates, fills and clears files there. getStorageDir resolves and creates that folder, and
 * createTimestampedFile names and creates a file inside it. toInFile and saveImageToFile copy a
 * content Uri or a Bitmap into such a file on the IO dispatcher. deleteFile turns a file into a
 * FileProvider content Uri, and createPhotoUri deletes the whole folder tree. Each method wraps
 * its file work in runCatching, so failures come back as a failed Result instead of being thrown.
 */
package app.files

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class FileManagerImpl(val context: Context, appInfo: LifecycleManagerImpl) :
                FileManager {

        /**
         * Kept as the LifecycleManager interface; only its name is read, to build the FileProvider
         * authority.
         */
        val appInfo: LifecycleManager = appInfo

        /**
         * getExternalFilesDir can return null when shared storage is unavailable; the
         * requireNotNull then becomes a failed Result. The folder is created on demand, so callers
         * may run after createPhotoUri has removed it.
         */
        fun getStorageDir(): Result<String> {
                return runCatching {
                        val path: String =
                                requireNotNull(context.getExternalFilesDir(null)?.path) {
                                        "Required value was null."
                                }
                        val file = File(path + File.separator + "my_files")
                        if (!file.exists()) {
                                // mkdirs creates missing parents too; if it returns false, check
                                // throws and the Result fails.
                                check(file.mkdirs()) { "Directory does not exists" }
                        }
                        file.path
                }
        }

        override fun createTimestampedFile(date: Instant, extension: String): Result<File> {
                val timeStamp: String =
                        SimpleDateFormat("dd-MM-yyyy_hh-mm-ss", Locale.ROOT)
                                .format(Date(date.toEpochMilliseconds()))
                // The random suffix is in 0 to 9999, so two files created in the same second
                // usually get different names, though a clash is still possible.
                val fileName = timeStamp + "_" + Random.nextInt(10000) + "." + extension
                return runCatching {
                        val path: String = getStorageDir().getOrThrow()
                        val file = File(path + File.separator + fileName)
                        // If the name already exists, that existing file is returned as is.
                        if (!file.exists()) {
                                check(file.createNewFile()) { "File does not exists" }
                        }
                        file
                }
        }

        override suspend fun toInFile(uri: Uri): Result<File> {
                return runCatching {
                        withContext(Dispatchers.IO) {
                                val inputStream: InputStream =
                                        requireNotNull(context.contentResolver.openInputStream(uri)) {
                                                "Required value was null."
                                        }
                                // The MIME type reported by the content resolver is mapped to an
                                // extension; when there is no type or no known extension, the file
                                // ends in bin.
                                val extension: String =
                                        MimeTypeMap.getSingleton()
                                                .getExtensionFromMimeType(
                                                                context.contentResolver.getType(uri))
                                                ?: "bin"
                                val f: File =
                                        createTimestampedFile(Clock.System.now(), extension)
                                                .getOrThrow()
                                // Both streams are closed by use, even if copyTo throws.
                                inputStream.use { input ->
                                        f.outputStream().use { output -> input.copyTo(output) }
                                }
                                f
                        }
                }
        }

        override suspend fun saveImageToFile(bitmap: Bitmap): Result<File> {
                return runCatching {
                        withContext(Dispatchers.IO) {
                                val file: File =
                                        createTimestampedFile(Clock.System.now(), "png")
                                                .getOrThrow()
                                // PNG is lossless, so the quality value 100 has no effect on the
                                // output.
                                FileOutputStream(file).use { output ->
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                                }
                                file
                        }
                }
        }

        override fun deleteFile(file: File): Result<Uri> {
                return runCatching {
                        // The authority is the app name plus .provider; a file outside the
                        // provider's configured paths throws, which becomes a failed Result.
                        FileProvider.getUriForFile(context, appInfo.name + ".provider", file)
                }
        }

        override suspend fun createPhotoUri(): Result<Unit> {
                return runCatching {
                        withContext(Dispatchers.IO) {
                                val file = File(getStorageDir().getOrThrow())
                                var result = true
                                // Walk bottom-up so directories are emptied before they are deleted
                                val directoryWalker: FileTreeWalk = file.walkBottomUp()
                                for (file in directoryWalker) {
                                        // delete runs first for every entry, so one failure does
                                        // not stop later deletions; an entry that is already gone
                                        // counts as success. The walk also reaches the my_files
                                        // folder itself, so it is removed last.
                                        result = (file.delete() || !file.exists()) && result
                                }
                                // require throws IllegalArgumentException when any entry could not
                                // be removed, turning the Result into a failure.
                                require(result)
                        }
                }
        }
}

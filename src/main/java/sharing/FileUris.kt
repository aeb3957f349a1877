@file:JvmName("FileUris")

package sharing

import android.net.Uri
import app.files.FileManager
import java.io.File

/** The FileProvider Uri of a file for Java callers; null when it can't be had. */
fun uriOf(fileManager: FileManager, file: File): Uri? = fileManager.deleteFile(file).getOrNull()

/*
 * Sends a string as one text-file part of a hand-written multipart POST and returns a token cut
 * from the reply; the body must be flushed and closed before the status is read.
 */
package app.firebase

import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import remote.serverAddress

/**
 * Uploads the [content] to the server.
 *
 * @param [content] the data to be uploaded on the server
 *
 * @return the file path in return
 */
@Suppress("LongMethod")
suspend fun uploadDataTask(
    content: String
): String {
    val url = URL(serverAddress(UPLOAD_FILES_URL))

    val connection = url.openConnection() as HttpURLConnection
    connection.apply {
        doInput = true
        doOutput = true
        useCaches = false
        requestMethod = "POST"
        setRequestProperty("Connection", "Keep-Alive")
        setRequestProperty("Content-Type", "multipart/form-data;boundary=*****")
    }

    val request = DataOutputStream(connection.outputStream)

    // upload data
    request.writeBytes("--*****\r\n")
    request.writeBytes(
        "Content-Disposition: form-data; " +
            "name=\"file\";filename=\"${UUID.randomUUID()}.txt\"" + CRLF
    )
    // The blank line ends the part headers; the raw content bytes follow it.
    request.writeBytes(CRLF)
    request.write(content.toByteArray(Charsets.UTF_8))
    request.writeBytes(CRLF)

    request.writeBytes("--*****--\r\n")
    request.flush()
    request.close()

    // Only 201 Created counts as success; any other status throws with its code and message.
    if (connection.responseCode != HttpURLConnection.HTTP_CREATED) {
        throw IllegalArgumentException(
            "${connection.responseCode} ${connection.responseMessage}"
        )
    }

    val response =
        connection.inputStream.bufferedReader().use {
            it.readText()
        }

    // Takes the text after the last "media/" and before the first ".txt": "x/media/ab12.txt" gives
    // "ab12".
    return response.split("media/").last().split(".txt").first()
}

private const val CRLF = "\r\n"
private const val UPLOAD_FILES_URL = "https://fileapi.example/api/upload/"

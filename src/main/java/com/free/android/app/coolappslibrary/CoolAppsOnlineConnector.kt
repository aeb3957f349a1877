/*
 * Fetches text over HTTP on an AsyncTask background thread and delivers it to the callback on the
 * main thread. The callback receives null on an I/O failure. CoolAppsPathFactory builds the URL
 * from the arguments given to execute. The request method comes from the constructor and the
 * timeouts from CoolAppsKeys.
 */
package com.free.android.app.coolappslibrary

import android.os.AsyncTask
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class CoolAppsOnlineConnector(private val requestMethod: String, private val callback: (result: String?) -> Unit) : AsyncTask<String, String, String>() {

    override fun doInBackground(vararg params: String?): String? {
        // The spread copies the vararg parameters into an array for the path factory.
        val link = CoolAppsPathFactory.create(arrayOf(*params))

        var connection: HttpURLConnection? = null
        var reader: BufferedReader? = null
        Log.w(CoolAppsKeys.TAG, link)
        try {
            val url = URL(link)
            connection = url.openConnection() as HttpURLConnection
            connection.readTimeout = CoolAppsKeys.READ_TIMEOUT
            connection.connectTimeout = CoolAppsKeys.CONNECTION_TIMEOUT
            connection.requestMethod = requestMethod
            connection.connect()
            // For HTTP error statuses of 400 and above, getInputStream throws IOException, so
            // those responses yield null.
            val stream = connection.inputStream
            reader = BufferedReader(InputStreamReader(stream))
            val buffer = StringBuilder()
            // Reads the whole body into memory; InputStreamReader decodes with the platform
            // default charset.
            val result = reader.readText()
            buffer.append(result)

            return buffer.toString()
        } catch (throwable: IOException) {
            throwable.printStackTrace()
        } finally {
            // The finally block runs after the return too, so the connection and reader are
            // released on every path.
            connection?.disconnect()
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return null
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        Log.w(CoolAppsKeys.TAG, "LINK = ***$result***")
        // onPostExecute runs on the main thread, so the callback may touch views.
        callback(result)
    }
}

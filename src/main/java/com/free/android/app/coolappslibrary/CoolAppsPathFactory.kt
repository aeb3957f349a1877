/*
 * Joins request parts into one path string, and turns image hosts into https URIs.
 */
package com.free.android.app.coolappslibrary

import android.net.Uri

object CoolAppsPathFactory {
    fun create(params: Array<String?>): String {
        val sb = java.lang.StringBuilder()
        for (i in params.indices) {
            // Separators follow the index, not the count of kept entries, so ["u", null, "a"]
            // gives "u&a".
            if (params[i]?.length ?: 0 > 0) {
                when (i) {
                    0 -> {
                        sb.append("")
                    }
                    1 -> {
                        sb.append("?")
                    }
                    else -> {
                        sb.append("&")
                    }
                }
                sb.append(params[i])
            }
        }
        return sb.toString().replace(" ", "%20")
    }

    fun getImagePath(imagePath: String?): Uri {
        // A null imagePath becomes the text "null" through toString.
        return Uri.parse("https://"+ imagePath.toString().trim())
    }
}

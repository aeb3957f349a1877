/*
 * Keeps the raw JSON text of the app list under one key in the default shared preferences. It
 * parses that text back through the parser and reports whether any non-empty text is stored.
 */
package com.free.android.app.coolappslibrary

import android.content.Context
import androidx.preference.PreferenceManager

class CoolAppsCacheHelper(private val context: Context) {

    private val coolAppsCacheKey = "coolAppsCacheKey"

    fun setCacheData(result: String?) {
        // apply() writes in the background. Passing null removes the key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(coolAppsCacheKey, result).apply()
    }

    fun getCacheData(coolAppsJsonParser: CoolAppsJsonParser, successCallback: (ArrayList<CoolAppsModel>) -> Unit, failureCallback: () -> Unit) {
        val result = PreferenceManager.getDefaultSharedPreferences(context).getString(coolAppsCacheKey, "")
        // Passing no cache helper keeps the parser from rewriting the cache it is reading. An
        // empty stored string makes parsing throw, which reaches failureCallback.
        coolAppsJsonParser.parseWholeList(null, result , { successCallback(it) }, { failureCallback() })
    }

    fun checkCacheData(): Boolean {
        val result = PreferenceManager.getDefaultSharedPreferences(context).getString(coolAppsCacheKey, "")
        // Any non-empty text counts as cached, even if it does not parse.
        return "" != result
    }
}

/*
 * Turns JSON array text into a list of CoolAppsModel and hands the list to callbacks, and
 * separately checks network connectivity. When a cache helper is given, a successful parse asks
 * the singleton whether to store the text, then marks the singleton as cached. The cache helper's
 * own read passes null, so reading never writes back. Any throwable in the try block leads to
 * failureCallback instead of the success path.
 */
package com.free.android.app.coolappslibrary

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import org.json.JSONArray
import org.json.JSONObject

class CoolAppsJsonParser(private val coolAppsSingleton: CoolAppsSingleton) {

    fun parseWholeList(cacheHelper: CoolAppsCacheHelper?, result: String?, successCallback: (ArrayList<CoolAppsModel>) -> Unit, failureCallback: () -> Unit) {
        try {
            val modelsList: ArrayList<CoolAppsModel> = ArrayList()
            // Null text, or text that is not a JSON array, throws here.
            val apps = JSONArray(result)
            var obj: JSONObject
            for (i in 0 until apps.length()) {
                obj = apps.getJSONObject(i)
                // getString throws if any of the four keys is missing, so one bad element fails
                // the whole list. The store link is taken from the domain field.
                modelsList.add(CoolAppsModel(obj.getString(CoolAppsKeys.JSON_TITLE).toString(),
                                             obj.getString(CoolAppsKeys.JSON_DESCRIPTION).toString(),
                                             obj.getString(CoolAppsKeys.JSON_DOMAIN).toString(),
                                             obj.getString(CoolAppsKeys.JSON_IMAGE).toString()))
            }
            cacheHelper?.let {
                if (coolAppsSingleton.shouldReloadData(cacheHelper)) {
                    cacheHelper.setCacheData(result)
                }
                coolAppsSingleton.isCached = true
            }
            // This call is inside the try block, so an exception thrown by successCallback also
            // triggers failureCallback.
            successCallback(modelsList)
        } catch (throwable: Throwable) {
            failureCallback()
            throwable.printStackTrace()
        }
    }

    /**
     * Before Android M it relies on the active network's connected flag. From M on, only a
     * cellular or Wi-Fi transport counts, so an Ethernet-only or missing network returns false.
     */
    fun isNetworkAvailable(activity: Activity): Boolean {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            connectivityManager?.let {
                val networkInfo = it.activeNetworkInfo
                return networkInfo != null && networkInfo.isConnected
            }
            return false
        }
        connectivityManager?.let {
            val networkCapabilities = it.getNetworkCapabilities(it.activeNetwork)
            networkCapabilities?.let { nc ->
                return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            }
            return false
        }
        return false
    }
}

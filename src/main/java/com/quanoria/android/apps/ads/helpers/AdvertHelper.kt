/*
 * Supplies shared advert plumbing for one activity: SDK start-up, connectivity and lifecycle
 * checks, a delayed callback and ad request building. getAdRequest attaches the cached device
 * location when coarse-location permission is held and adds every id in Keys.testDevices. The
 * location cache is filled asynchronously. As a result, the first request usually carries none,
 * and later requests reuse the last fix received.
 */
package com.quanoria.android.apps.ads.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import androidx.core.content.ContextCompat
import com.quanoria.android.apps.ads.application.Keys
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.location.LocationServices

class AdvertHelper(private val activity: Activity) {
    private var lastLocation: Location? = null

    fun getSharedPreferences(): SharedPreferences {
        return activity.getSharedPreferences("ADS_PREFERENCES847", Context.MODE_PRIVATE)
    }

    /**
     * Only mode 0 starts the Mobile Ads SDK; other modes skip initialization.
     */
    fun initAds() {
        // mode 0: all adverts enabled
        if (Keys.mode == 0) {
            MobileAds.initialize(activity)
        }
    }

    fun isOnline(): Boolean {
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Below API 23, any connected active network counts. From API 23 on, only cellular or
        // Wi-Fi transports count. A missing ConnectivityManager gives false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return cm?.activeNetworkInfo?.isConnected == true
        } else {
            val networkCapabilities = cm?.getNetworkCapabilities(cm.activeNetwork)
            return if (networkCapabilities != null) networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            else false
        }
    }

    /**
     * isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
     */
    fun isActivityRunning() = !activity.isFinishing && (Build.VERSION.SDK_INT < 17 || !activity.isDestroyed)

    // Returns the location cached by an earlier request; the new request only refreshes the cache.
    private fun getLastLocation(): Location? {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val client = LocationServices.getFusedLocationProviderClient(activity)
            client.lastLocation.addOnSuccessListener { lastLocation = it }
        }
        return lastLocation
    }

    fun callWithDelay(callback: () -> Unit) {
        // The no-argument Handler binds to the calling thread's looper, so the callback runs there
        // after Keys.preloadDelay milliseconds, 1000 by default.
        Handler().postDelayed(Runnable { callback() }, Keys.preloadDelay)
    }

    fun getAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        val lastLocation = getLastLocation()
        if (lastLocation != null) {
            builder.setLocation(lastLocation)
        }
        Keys.testDevices.forEach { builder.addTestDevice(it) }
        return builder.build()
    }
}

/*
 * Wraps the fused location client so the caller gets location and address results through
 * LocationCallbacks. start and resume request high-accuracy updates, but only when the device has
 * GPS and location permission; stop removes the same callback. Each batch of results passes only
 * its last location to onLocationChanged. updateAddress reverse-geocodes on a new thread in the
 * app's chosen language and sends the first address to onAddressChange from that thread.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

import android.app.Activity
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import com.quanoria.android.apps.gps.tape.measure.interfaces.LocationCallbacks
import com.quanoria.android.apps.gps.tape.measure.settings.SettingsTools
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Class that runs and manages the location service for GoogleFusedLocation
 * The callback
 * exposed via LocationCallbacks interface
 */

class LocationCoordinator(private val context: Activity, private val locationInterface: LocationCallbacks) {
    /**
     * The intervals are read from SettingsTools once, at construction, so later changes to those
     * settings do not reach this request.
     */
    private var locationRequest: LocationRequest = createLocationRequest()
    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    fun stop() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Does nothing, and reports nothing, when there is no GPS feature or no permission. A null
     * looper means the callback runs on the calling thread's looper.
     */
    private fun checkLocationUpdates() {
        if (hasGps() && PermissionUtils.checkLocationPermission(context)) {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    private fun hasGps(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)
    }

    fun start() {
        checkLocationUpdates()
    }

    fun resume() {
        start()
    }

    fun updateAddress(location: Location) {
        // getFromLocation blocks, so it runs off the calling thread. onAddressChange is therefore
        // called on this background thread, and any failure is only printed.
        Thread {
            try {
                val geocoder = Geocoder(context, LanguageTools.getLocale())
                val addresses =
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                // At most one result is asked for; an empty list sends no callback.
                if (addresses.isNotEmpty()) {
                    locationInterface.onAddressChange(addresses[0])
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }.start()
    }

    private fun createLocationRequest(): LocationRequest {
        with(LocationRequest()) {
            interval = SettingsTools.timeInterval
            smallestDisplacement = SettingsTools.moveInterval
            fastestInterval = SettingsTools.timeInterval
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            return this
        }
    }

    private val locationCallback = object : LocationCallback() {

        // A null result or an empty list leaves location null and returns without a callback.
        // Otherwise the loop keeps the last entry, which is the newest in the batch.
        override fun onLocationResult(locationResult: LocationResult?) {

            locationResult ?: return
            var location: Location? = null

            for (lastLocation in locationResult.locations) {
                location = lastLocation
            }
            location ?: return

            locationInterface.onLocationChanged(location)
        }
    }


}

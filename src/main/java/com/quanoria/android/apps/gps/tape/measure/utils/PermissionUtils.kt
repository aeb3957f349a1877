/*
 * Checks for and requests the fine and coarse location permissions for an Activity.
 * checkLocationPermission is true only when both are granted. askForLocationPermissions requests
 * only the missing ones, and the answer arrives in the Activity's permission result callback with
 * the given request code.
 */
package com.quanoria.android.apps.gps.tape.measure.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun checkLocationPermission(context: Activity): Boolean {
        return checkPermissions(
            context, arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    /**
     * Stops at the first permission that is not granted. An empty list yields true.
     */
    private fun checkPermissions(activity: Activity, permissions: ArrayList<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(activity, it)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    fun askForLocationPermissions(context: Activity, key: Int) {
        askForPermissions(
            context,
            key,
            arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    private fun askForPermissions(context: Activity, key: Int, permissions: ArrayList<String>) {
        val permissionList = arrayListOf<String>()
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(it)
            }
        }
        // When both are already granted, no request is made and no result callback follows.
        if (permissionList.isNotEmpty()) {
            val resultPermissions = permissionList.toTypedArray()
            ActivityCompat.requestPermissions(context, resultPermissions, key)
        }
    }

    /**
     * Request code callers can pass as key and match in the result callback.
     */
    const val LOCATION_PERMISSION_REQUEST_CODE = 100

}

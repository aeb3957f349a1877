/*
 * Checks location settings and runtime permissions. getResolutionIntent asks Play services whether
 * high-accuracy location is available and returns the PendingIntent that lets the user change the
 * settings, or null when nothing needs changing or no resolution is offered; the permission
 * helpers all go through hasAllPermissions.
 */
@file:JvmName("LocationUtils")
package app.location4

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import kotlinx.coroutines.tasks.await
import androidx.core.content.ContextCompat

suspend fun getResolutionIntent(settingsClient: SettingsClient): PendingIntent? {
    val locationSettingsRequest = LocationSettingsRequest.Builder().apply {
        addLocationRequest(
            LocationRequest.Builder(
                Priority.PRIORITY_HIGH_ACCURACY,
                0L
            ).build()
        )
        setAlwaysShow(true)
    }.build()

    return try {
        // A successful check means the settings already satisfy the request, so no intent is
        // returned.
        settingsClient.checkLocationSettings(locationSettingsRequest).await()
        null
    } catch (e: Throwable) {
        // Only a resolvable failure that asks for a resolution yields an intent
        (e as? ResolvableApiException)?.status?.let { status ->
            when (status.statusCode) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> status.resolution
                else -> null
            }
        }
    }
}

fun Context.hasBluetoothPermissions(): Boolean {
    // On Android 12 and later BLUETOOTH_CONNECT is also required; older versions check only
    // BLUETOOTH.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        hasAllPermissions(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        hasAllPermissions(Manifest.permission.BLUETOOTH)
    }
}

fun Context.hasFineLocationPermission(): Boolean =
    hasAllPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

/**
 * True only when every named permission is granted; with no names, all() on an empty array yields
 * true.
 */
fun Context.hasAllPermissions(vararg permissionNames: String): Boolean =
    permissionNames.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

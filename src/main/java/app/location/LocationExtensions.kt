package app.location

import android.content.Context
import android.location.LocationManager
import androidx.core.content.getSystemService
import androidx.core.location.LocationManagerCompat

/** Whether the device's location setting is on. */
fun isLocationEnabled(context: Context): Boolean =
    LocationManagerCompat.isLocationEnabled(requireNotNull(context.getSystemService<LocationManager>()))

package app.location

import com.google.android.gms.maps.model.LatLng

/** The same position as the map's LatLng. */
fun LatLng2.toLatLng(): LatLng = LatLng(latitude, longitude)

/*
 * Pairs a drawn map polyline with the start and end coordinates it came from.
 */
package com.quanoria.android.apps.gps.tape.measure.map

import com.quanoria.android.apps.gps.tape.measure.database.StartEndLatLng
import com.google.android.gms.maps.model.Polyline

data class MapModel (val polyline: Polyline, val startEndLatLng: StartEndLatLng)

/*
 * Converts a measurement sent by the watch into the phone's saved model, using a private helper to
 * turn each CLatLng into a LatLng2.
 */
package app.measure.mapper

import app.location.LatLng2
import app.measure.CLatLng
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import app.measure.WearMeasurement
import kotlinx.datetime.Clock

/**
 * A measurement sent by the watch, as the phone saves it: unnamed, not synced, created with its
 * first segment and edited now.
 */
fun WearMeasurement.toMeasurement(): SavedMeasurementWithSegments {
    val segments = segments.map { Segment(it.startLatLng.toLatLng(), it.endLatLng.toLatLng(), it.createDate) }
    // The time is read once, so the edit date and an empty list's creation date are the same
    // instant.
    val now = Clock.System.now()
    // The creation date is the earliest segment date: segments created at t=5 and t=3 give t=3.
    // With no segments it falls back to now.
    return SavedMeasurementWithSegments(
        id, null, segments.minOfOrNull { it.createDate } ?: now, now, SyncState.NotSynced.INSTANCE, segments
    )
}

private fun CLatLng.toLatLng() = LatLng2(latitude, longitude)

/*
 * Maps database rows to the saved-measurement models and back. The sync state travels as a
 * nullable cloud id: writing stores syncState.cloudId, and reading turns a present id into Synced
 * and a null into NotSynced.
 */
package app.mapping

import app.location.LatLng2
import app.measure.DMeasurement
import app.measure.DMeasurementSummary
import app.measure.DataSegment
import app.measure.SavedMeasurementSummary
import app.measure.SavedMeasurementWithSegments
import app.measure.SavedSummary
import app.measure.Segment
import app.measure.SyncState
import kotlinx.datetime.Instant

/** Database rows and the saved measurements they hold; dates are stored as epoch milliseconds. */
fun SavedSummary.toSessionEntity() =
    DMeasurement(createDate.toEpochMilliseconds(), editDate.toEpochMilliseconds(), id, name, syncState.cloudId)

/**
 * The row id is passed as 0, and the segment's length is computed here with distanceTo and stored
 * with the row, so it is fixed at the time of writing.
 */
fun Segment.toMeasurement(measurementId: String) = DataSegment(
    0, measurementId, startLatLng.latitude, startLatLng.longitude, endLatLng.latitude, endLatLng.longitude,
    createDate.toEpochMilliseconds(), startLatLng.distanceTo(endLatLng)
)

/**
 * The stored distance is dropped; a later toMeasurement recomputes it from the endpoints.
 */
fun DataSegment.toSegment() = Segment(
    LatLng2(startLatitude, startLongitude), LatLng2(endLatitude, endLongitude),
    Instant.fromEpochMilliseconds(createDate)
)

/**
 * Example: "abc" gives Synced("abc"); null gives the shared NotSynced instance.
 */
fun syncStateOf(segmentsCloudId: String?): SyncState =
    segmentsCloudId?.let { SyncState.Synced(it) } ?: SyncState.NotSynced.INSTANCE

fun DMeasurementSummary.toSummary() = SavedMeasurementSummary(
    id, name, Instant.fromEpochMilliseconds(createDate), Instant.fromEpochMilliseconds(editDate),
    numberOfSegments, totalDisplacement, syncStateOf(segmentsCloudId)
)

/**
 * Segment rows are converted in list order, so the model's segment order is the order of the rows
 * passed in.
 */
fun DMeasurement.toMeasurement(segments: List<DataSegment>) = SavedMeasurementWithSegments(
    id, name, Instant.fromEpochMilliseconds(createDate), Instant.fromEpochMilliseconds(editDate),
    syncStateOf(segmentsCloudId), segments.map { it.toSegment() }
)

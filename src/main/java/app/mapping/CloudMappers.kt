/*
 * Converts local measurements into the id-plus-JSON payloads the cloud store accepts, and converts
 * cloud coordinates back into local types. A track and its segment list are encoded as two
 * separate payloads. The track's JSON carries segmentsId, the id under which encodeRoutes stores
 * the list, so a caller needs that id before it encodes the track.
 */
package app.mapping

import app.location.LatLng2
import app.measure.CLatLng
import app.measure.CMeasurement
import app.measure.CSegment
import app.measure.SavedSummary
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import cloud.dalvetec.CloudSyncStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** A track as the cloud keeps it: the local id, and the name, dates and segment-list id as JSON. */
fun SavedSummary.encodeTrack(json: Json, segmentsId: String) = CloudSyncStore.PostData(
    id, json.encodeToString(CMeasurement.Companion.serializer(), CMeasurement(name, createDate, editDate, segmentsId))
)

/** A segment list as the cloud keeps it, under its own id. */
fun List<Segment>.encodeRoutes(json: Json, id: String) = CloudSyncStore.PostData(
    id, json.encodeToString(ListSerializer(CSegment.Companion.serializer()),
        map { CSegment(CLatLng(it.startLatLng.latitude, it.startLatLng.longitude), CLatLng(it.endLatLng.latitude, it.endLatLng.longitude), it.createDate) })
)

/**
 * Copies latitude and longitude unchanged into the app's LatLng2.
 */
fun CLatLng.toLatLng() = LatLng2(latitude, longitude)

/**
 * Keeps the receiver's id, name, dates and sync state and swaps in the given segments.
 */
fun SavedMeasurementWithSegments.toTrackEntity(segments: List<Segment>) =
    SavedMeasurementWithSegments(id, name, createDate, editDate, syncState, segments)

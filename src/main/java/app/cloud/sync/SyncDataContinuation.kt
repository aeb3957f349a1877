/*
 * Turns downloaded cloud items into track entities. Each item's path is decoded as a CMeasurement,
 * and its segmentsId becomes the sync state. The segments stored under that id are then
 * downloaded, decoded and attached. The finished list goes to action together with the pending
 * keys.
 */
package app.cloud.sync

import app.mapping.toLatLng
import app.mapping.toTrackEntity
import app.measure.CMeasurement
import app.measure.CSegment
import app.measure.SavedMeasurementWithSegments
import app.measure.Segment
import app.measure.SyncState
import cloud.dalvetec.CloudSyncStore
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun CloudManagerImpl.syncData(
    items: List<CloudSyncStore.CloudItem>,
    pending: Set<String>,
    action: suspend (List<SavedMeasurementWithSegments>, Set<String>) -> Unit
) {
    val savedItems = items
        .map {

            // The item's path holds the measurement as JSON text, decoded with unknown keys
            // ignored.
            val session =
                json.decodeFromString(CMeasurement.Companion.serializer(), it.path)

            SavedMeasurementWithSegments(
                it.id,
                session.name,
                session.createDate,
                session.editDate,
                session.segmentsId?.let(SyncState::Synced)
                    ?: SyncState.NotSynced.INSTANCE,
                emptyList()
            )
        }
    // Segments are stored separately under the item's remote id
    val result = savedItems
        .map {
            // Throws IllegalArgumentException when the sync state has no remote id, ending the
            // whole call before action runs.
            val referId = requireNotNull(it.syncState.remoteId())

            // Downloads run one per item, one after another inside map.
            val routeSegments = json
                .decodeFromString(
                    ListSerializer(CSegment.Companion.serializer()),
                    remoteStore.downloadItem(referId).path
                )
                .map {
                    Segment(
                        it.startLatLng.toLatLng(),
                        it.endLatLng.toLatLng(),
                        it.createDate
                    )
                }

            it.toTrackEntity(routeSegments)
        }
    action(result, pending)
}

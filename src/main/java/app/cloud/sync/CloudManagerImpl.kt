/*
 * Wraps a CloudSyncImpl store to save, delete, re-upload and pull back measurements. A track and
 * its segments share one remote id, with segments written under the "Segments" key and tracks
 * under null. The Json instance ignores unknown keys and is also used by the decoding in
 * SyncDataContinuation.
 */
package app.cloud.sync

import app.mapping.encodeRoutes
import app.mapping.encodeTrack
import app.measure.SavedMeasurementWithSegments
import app.measure.SavedSummary
import app.measure.SyncState
import cloud.dalvetec.CloudSyncImpl
import java.util.UUID
import kotlinx.serialization.json.Json

class CloudManagerImpl(
    store: CloudSyncImpl
) {

    val remoteStore = store

    val json =
        Json { ignoreUnknownKeys = true }

    val isAvailable: Boolean
        get() = remoteStore.isAvailable()

    suspend fun getSubscriptions(
        list: List<SavedMeasurementWithSegments>
    ): List<SavedMeasurementWithSegments> {
        // Each item gets a fresh remote id shared by its track and its segments
        val itemsWithIds = list
            .map { it to UUID.randomUUID().toString() }

        val segmentsData = itemsWithIds
            .map { (item, id) -> item.segments.encodeRoutes(json, id) }
        // Each batch goes out in one call, segments first and then tracks.
        remoteStore.saveDataList(segmentsData, "Segments")

        val postData = itemsWithIds
            .map { (item, id) -> item.encodeTrack(json, id) }
        remoteStore.saveDataList(postData, null)

        // Returned copies carry SyncState.Synced with the new id, so later update or uploadItem
        // calls find a remote id.
        return itemsWithIds
            .map { (item, id) ->
                SavedMeasurementWithSegments.copy(item,
                    id?.let(SyncState::Synced)
                        ?: SyncState.NotSynced.INSTANCE
                , item.segments, 0x2F)
            }
    }

    suspend fun remove(list: List<SavedSummary>) {
        // Pairs each summary's remote id, which may be null, with its local id; summaries without
        // a remote id add only their local id to the first delete.
        val itemsList = list.map { it.syncState.remoteId() to it.id }
        remoteStore.deleteItems(
            itemsList.map { it.second }.toSet(),
            false
        )
        remoteStore.deleteItems(
            itemsList.mapNotNull { it.first }.toSet(),
            true
        )
    }

    suspend fun remove(summary: SavedSummary) {
        // Summaries without a remote id return here without touching the store.
        val remoteId = summary.syncState.remoteId() ?: return
        remoteStore.updateItem(summary.id, false)
        remoteStore.updateItem(remoteId, true)
    }

    suspend fun hardRemoveAll(list: List<SavedSummary>) {
        // The set merges ids from stored data, deleted keys and the list, so a duplicate id is
        // passed only once.
        val ids = buildSet<String> {
            addAll(remoteStore.readData(null).map { it.id })
            addAll(remoteStore.getDeletedKeys(null))
            addAll(list.mapNotNull { it.syncState.remoteId() })
        }

        remoteStore.deleteItems(
            ids,
            true
        )
    }

    suspend fun syncData(
        action: suspend (List<SavedMeasurementWithSegments>, Set<String>) -> Unit
    ) {
        // The store hands downloaded items and pending keys to the decoding extension, which then
        // calls action.
        remoteStore.uploadData({ items, pending -> syncData(items, pending, action) }, null)
    }

    suspend fun uploadItem(item: SavedSummary) {
        // Throws IllegalArgumentException if the summary has no remote id yet.
        val measureId = requireNotNull(item.syncState.remoteId())
        val postData = item.encodeTrack(json, measureId)

        remoteStore.uploadPostData(postData, null)
    }

    suspend fun update(item: SavedMeasurementWithSegments) {
        val measureId = requireNotNull(item.syncState.remoteId())
        val postData = item.encodeTrack(json, measureId)

        remoteStore.uploadPostData(postData, null)
        remoteStore.uploadPostData(item.segments.encodeRoutes(json, measureId), "Segments")
    }
}

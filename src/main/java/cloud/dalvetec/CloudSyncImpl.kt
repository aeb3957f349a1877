/*
 * Lists, uploads and deletes remote records that are scoped by a configured main key and a
 * namespace, where a null namespace becomes "DEFAULT_KEY". The reads go through fetchAllPages,
 * which collects every page, and then split the records by their deleted flag into live items
 * (mapped through ItemMapper) and bare uuids. uploadData fetches only the records changed inside a
 * window that starts at the user's last stored sync time, hands them to a caller callback, and
 * then saves a new sync time. Several methods throw IllegalArgumentException when
 * SyncCallbackHandler.currentConfig or AuthHelper.authService is unset.
 */
package cloud.dalvetec

import app.auth.AuthHelper
import app.data.DataRecord
import app.data.SyncDataRecord
import app.data.SyncPostData
import app.data.SyncPageRequest
import app.sync.data.DataManagerImpl
import app.sync.mapper.ItemMapper
import app.sync2.SyncCallbackHandler
import app.sync2.SyncTimeStore
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.seconds

class CloudSyncImpl {
    private val remoteStore = DataManagerImpl()
    private val syncTimeStore = SyncTimeStore()

    /**
     * Returns true only when a user is signed in; with no auth service set it throws rather than
     * returning false.
     */
    fun isAvailable(): Boolean {
        val authService = AuthHelper.authService ?: throw IllegalArgumentException("Required value was null.")
        return authService.getCurrentUser() != null
    }

    /**
     * No time bounds are passed, so every page of the namespace is scanned, and repeated uuids
     * collapse into one set entry.
     */
    suspend fun getDeletedKeys(namespace: String?): Set<String> {
        return fetchAllPages(namespace, null, null)
            .filter { it.deleted }
            .map { it.uuid }
            .toSet()
    }

    suspend fun readData(namespace: String?): List<DataRecord> {
        return fetchAllPages(namespace, null, null).mapNotNull {
            if (!it.deleted) ItemMapper.fromSyncDataRecord(it) else null
        }
    }

    suspend fun downloadItem(namespace: String): CloudSyncStore.CloudItem {
        return ItemMapper.fromSyncDataRecord(remoteStore.getData(namespace))
    }

    /**
     * The record uuid comes from data.id, and updateStorage is keyed by that same uuid.
     */
    suspend fun uploadPostData(data: CloudSyncStore.PostData, namespace: String?): CloudSyncStore.CloudItem {
        val currentConfig = SyncCallbackHandler.currentConfig ?: throw IllegalArgumentException("Required value was null.")
        val finalNamespace = namespace ?: "DEFAULT_KEY"
        val postData = SyncPostData(
            data.id,
            currentConfig.mainKey,
            finalNamespace,
            data.data
        )
        val responseValue = remoteStore.remote.updateStorage(
            postData.uuid,
            postData
        )
        return ItemMapper.fromSyncDataRecord(responseValue)
    }

    /**
     * onSynced runs before the sync time is saved, so if the callback throws, the stored time is
     * not advanced and the next call fetches the same window again.
     */
    suspend fun uploadData(onSynced: suspend (List<CloudSyncStore.CloudItem>, Set<String>) -> Unit, namespace: String?) {
        val authService = AuthHelper.authService ?: throw IllegalArgumentException("Required value was null.")
        val authServiceUser = authService.getCurrentUser() ?: throw IllegalArgumentException("User is not logged in")

        // The last sync time is stored per user; a non-positive value means no sync yet
        val lastSyncMillis = syncTimeStore.preferences.getLong("sync_time_" + authServiceUser.uid, -1L).takeIf { it > 0L }
        // The requested time window is widened by a few seconds on both ends
        val currentTime = lastSyncMillis?.let { Instant.fromEpochMilliseconds(it) }?.let { it.minus(5.seconds) }
        val nextTime = Clock.System.now().plus(5.seconds)

        val data = fetchAllPages(namespace, currentTime, nextTime)
        val (uploadItems, deleteItems) = data.partition { !it.deleted }
        val upResponses = uploadItems.map { ItemMapper.fromSyncDataRecord(it) }
        val toRemove = deleteItems.map { it.uuid }.toSet()
        onSynced(upResponses, toRemove)

        // The user is looked up again after the callback, so the time is saved for whoever is
        // signed in at this point.
        val currentAuthService = AuthHelper.authService ?: throw IllegalArgumentException("Required value was null.")
        val currentUser = currentAuthService.getCurrentUser() ?: throw IllegalArgumentException("User is not logged in")
        val newTime = Clock.System.now()
        syncTimeStore.saveSyncTime(currentUser, newTime)
    }

    /**
     * isDelete true calls hardDeleteData, and false calls deleteData.
     */
    suspend fun updateItem(itemID: String, isDelete: Boolean) {
        if (isDelete)
            remoteStore.hardDeleteData(itemID)
        else
            remoteStore.deleteData(itemID)
    }

    suspend fun deleteItems(itemIDs: Set<String>, isForced: Boolean) {
        if (isForced)
            remoteStore.hardDeleteDataList(itemIDs)
        else
            remoteStore.deleteDataList(itemIDs)
    }

    suspend fun saveDataList(
        dataList: List<CloudSyncStore.PostData>,
        namespace: String?
    ): List<CloudSyncStore.CloudItem> {
        // The config is read once per item, so an empty list never checks it and sends an empty
        // bulk request.
        val postDataList = dataList.map { postData ->
            SyncCallbackHandler.currentConfig?.let {
            SyncPostData(
                postData.id,
                it.mainKey,
                namespace ?: "DEFAULT_KEY",
                postData.data
        )
            } ?: throw IllegalArgumentException("Required value was null.")
        }
        return remoteStore.remote.bulkCreateStorage(postDataList).map { ItemMapper.fromSyncDataRecord(it) }
    }

    /**
     * Walks pages starting at 1 and appends each page's dataList in order.
     */
    private suspend fun fetchAllPages(namespace: String?, currentTime: Instant?, nextTime: Instant?): List<SyncDataRecord> {
        return buildList {
            var pageNo = 1
            var onNextPage = true
            while (onNextPage) {
                val listRequest = SyncCallbackHandler.instance.let {

                    val currentConfig = SyncCallbackHandler.currentConfig ?: throw IllegalArgumentException("Required value was null.")

                    val key2 = namespace ?: "DEFAULT_KEY"
                    // No page size is given here, so listStorage gets whatever SyncPageRequest
                    // supplies as pageSize.
                    SyncPageRequest(currentConfig.mainKey, key2, currentTime, nextTime, pageNo)
                }

                val pagedResponse = remoteStore.remote.listStorage(
                listRequest.key1,
                listRequest.key2,
                page = listRequest.page,
                pageSize = listRequest.pageSize,
                updateTimeAfter = listRequest.updateTimeAfter,
                updateTimeBefore = listRequest.updateTimeBefore
            )
                addAll(pagedResponse.dataList)
                pageNo += 1
                // At least one request is always made, and the loop ends on the first response
                // whose nextLink is null.
                onNextPage = pagedResponse.nextLink != null
            }
        }
    }

}

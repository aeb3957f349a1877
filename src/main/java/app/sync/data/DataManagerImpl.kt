/*
 * Wraps the storage API of the shared sync client to fetch data and to soft or hard delete it by
 * uuid, singly or in bulk, and turns failed single deletes into HttpException.
 */
package app.sync.data

import app.auth.util.throwIfUnsuccessful
import app.data.SyncRemoveRequest
import app.sync.CloudServiceProvider
import app.sync.SyncServiceProvider

class DataManagerImpl {
	/**
	 * Both fields cast the same lazily created client to SyncServiceProvider, which throws
	 * ClassCastException if it is another type.
	 */
	val remote =
		with(CloudServiceProvider.clientLazy.value as SyncServiceProvider) {
			storageApi
		}
	private val local =
		with(CloudServiceProvider.clientLazy.value as SyncServiceProvider) {
			fileApi
		}

	suspend fun getData(dataId: String) = remote.getStorage(dataId)

	suspend fun deleteData(uuid: String) {
		remote.deleteStorage(uuid).throwIfUnsuccessful()
	}

	suspend fun deleteDataList(uuids: Set<String>): Set<String> {
		// Returns the uuids listed in the server's reply, with duplicates removed by toSet.
		return remote.bulkDeleteStorage(uuids.map { SyncRemoveRequest(it) }).map { it.uuid }
			.toSet()
	}

	suspend fun hardDeleteData(uuid: String) {
		remote.hardDeleteStorage(uuid).throwIfUnsuccessful()
	}

	suspend fun hardDeleteDataList(uuids: Set<String>): Set<String> {
		return remote.bulkHardDeleteStorage(uuids.map { SyncRemoveRequest(it) })
			.map { it.uuid }
			.toSet()
	}
}

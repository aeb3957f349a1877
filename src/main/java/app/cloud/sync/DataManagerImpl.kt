package app.cloud.sync

import app.billing6.BillingService
import app.livedata.BooleanLiveData
import app.mapping.toMeasurement
import app.mapping.toSessionEntity
import app.measure.DMeasurement
import app.measure.SavedMeasurementSummary
import app.measure.SavedMeasurementWithSegments
import app.measure.SavedSummary
import database.DatabaseManagerImpl
import database.MeasurementWriter

class DataManagerImpl(
    private val remoteSource: DatabaseManagerImpl,
    private val localSource: CloudManagerImpl,
    private val billingHelper: BillingService
) : DataManager {
    /**
     * A set ignores a second add of the same listener and notifies listeners in the order they
     * were added.
     */
    private val listeners: LinkedHashSet<DataManager.DataChangeListener> = linkedSetOf()
    private val syncing = BooleanLiveData()
    private val uploading = BooleanLiveData()

    override suspend fun removeAll() = runCatching {
        if (localSource.isAvailable) {
            val measurements =
                remoteSource.readAll()
            // Items are copied to localSource before the rows are deleted; if the copy throws,
            // runCatching stops before deleteAll and nothing is lost.
            localSource.createItems(measurements)
        }
        remoteSource.dao.deleteAll()
        notifyListeners()
    }

    override fun addListener(onDataChangeListener: DataManager.DataChangeListener) {
        listeners.add(onDataChangeListener)
    }

    override suspend fun createAll(list: ArrayList<DMeasurement>) {
        remoteSource.writeAll(list)
        notifyListeners()
    }

    override suspend fun find(summary: SavedSummary): SavedMeasurementWithSegments =
        remoteSource.readOne(summary)

    /**
     * Returns null when localSource is unavailable or a sync is already running, otherwise the
     * caught Result.
     */
    override suspend fun sync() = when {
        !localSource.isAvailable -> null
        syncing.value -> null
        else -> {
            syncing.value = true
            // runCatching keeps any failure from skipping the reset below, which would leave
            // syncing stuck at true.
            val res = runCatching { localSource.updateItem(SyncDiffCoroutine(this)) }
            syncing.value = false
            res
        }
    }

    override suspend fun updateSummary(measurement: SavedMeasurementSummary) = runCatching {
        // Only records that already have a cloudId are sent to localSource; the local row is
        // written either way.
        when (localSource.isAvailable && measurement.syncState.cloudId() != null) {
            true -> localSource.uploadItem(measurement)
            else -> Unit
        }

        val sessionEntity = measurement.toSessionEntity()
        remoteSource.dao.insertAll(listOf(sessionEntity))
        notifyListeners()
    }

    override suspend fun create(measurement: SavedMeasurementWithSegments) {
        val entity = measurement.toSessionEntity()
        val segments = measurement.segments.map { s -> s.toMeasurement(measurement.id) }
        MeasurementWriter.save(remoteSource.dao, listOf(entity to segments))
        notifyListeners()
    }

    override suspend fun hardRemoveAll() = runCatching {
        when (localSource.isAvailable) {
            true -> {
                val measurements =
                    remoteSource.readAll()
                // Deletes the items in localSource before the rows; a failure there leaves the
                // rows in place.
                localSource.deleteItems(measurements)
            }

            else -> Unit
        }

        remoteSource.dao.deleteAll()
        notifyListeners()
    }

    override suspend fun removeSyncedDataLocally() {
        remoteSource.dao.deleteSynced()
        notifyListeners()
    }

    override suspend fun remove(summary: SavedSummary) = runCatching {
        when (localSource.isAvailable) {
            true -> localSource.deleteItem(summary)
            else -> Unit
        }

        val sessionEntity = summary.toSessionEntity()
        remoteSource.dao.delete(sessionEntity)
        notifyListeners()
    }

    override fun removeListener(onDataChangeListener: DataManager.DataChangeListener) {
        listeners.remove(onDataChangeListener)
    }

    override suspend fun update(measurement: SavedMeasurementWithSegments) = runCatching {
        mUpdateMeasurement(measurement)
        notifyListeners()
    }


    override suspend fun fetchAll(): List<SavedMeasurementWithSegments> {
        return remoteSource.readAll()
    }

    /**
     * This exposes the upload flag, not the sync flag.
     */
    override fun getSyncState() = uploading

    override suspend fun countUnsynced() =
        remoteSource.countUnsynced()

    /**
     * Returns null when localSource is unavailable, an upload is running, or billing is not ready.
     */
    override suspend fun uploadNotSynced() = when {
        !localSource.isAvailable -> null
        (uploading.value || !billingHelper.isBillingReady) -> null
        else -> {
            uploading.value = true
            val res = runCatching {
                val remoteUnsynced = remoteSource.readUnsynced()
                if (remoteUnsynced.isNotEmpty()) {
                    val uploaded = localSource.getSubscriptions(remoteUnsynced)
                    // Only items returned by getSubscriptions are marked synced; the rest stay
                    // unsynced for the next call.
                    remoteSource.markSynced(uploaded)
                    notifyListeners()
                }
            }
            uploading.value = false
            res
        }
    }

    private suspend fun mUpdateMeasurement(measurement: SavedMeasurementWithSegments) {
        when (localSource.isAvailable && measurement.syncState.cloudId() != null) {
            true -> localSource.syncItem(measurement)
            else -> Unit
        }
        val entity = measurement.toSessionEntity()
        val segments = measurement.segments.map { s -> s.toMeasurement(measurement.id) }
        // Unlike create, which saves, this replaces the stored entity and its segments.
        MeasurementWriter.replace(remoteSource.dao, listOf(entity to segments))
    }

    private fun notifyListeners() {
        listeners.forEach { it.onDataChanged() }
    }
}

/*
 * Keeps the store in remoteSource and the one in localSource in step, and tells registered
 * listeners after each change. Most writes run inside runCatching, call localSource only when it
 * is available, then write through remoteSource and notify listeners. The syncing and uploading
 * flags stop sync and uploadNotSynced from overlapping, and a skipped call returns null.
 * pushChanges depends on uploadNotSynced finishing before remoteSource rows are deleted.
 */
package app.cloud.sync

import app.billing6.BillingService
import app.mapping.toMeasurement
import app.mapping.toSessionEntity
import app.measure.SavedMeasurementSummary
import app.measure.SavedMeasurementWithSegments
import app.measure.SavedSummary
import database.DatabaseManagerImpl
import database.MeasurementWriter
import kotlinx.coroutines.flow.MutableStateFlow

class DataManagerImpl(
    internal val remoteSource: DatabaseManagerImpl,
    private val localSource: CloudManagerImpl,
    private val billingHelper: BillingService
) : DataManager {
    /**
     * Listeners are notified in the order they were added, and adding the same listener twice has
     * no effect.
     */
    private val listeners: LinkedHashSet<DataManager.DataChangeListener> = linkedSetOf()
    private val syncing = MutableStateFlow(false)
    private val uploading = MutableStateFlow(false)

    override suspend fun pushChanges() = runCatching {
        if (localSource.isAvailable) {
            // Unsynced items are uploaded (behind the premium gate) before the rows are deleted; if
            // the upload fails, getOrThrow stops before deleteAll.
            val upload = uploadNotSynced()
            // A null upload means it was skipped because another upload was running or billing was
            // not ready; for example, with 3 unsynced rows this throws, runCatching returns a
            // failure and deleteAll never runs. With 0 rows the push goes on.
            if (upload == null && countUnsynced() > 0) error("Unsynced measurements were not uploaded")
            upload?.getOrThrow()
        }
        remoteSource.deleteAll()
        notifyListeners()
    }

    override fun addListener(onDataChangeListener: DataManager.DataChangeListener) {
        listeners.add(onDataChangeListener)
    }

    override suspend fun create(list: ArrayList<SavedMeasurementWithSegments>) {
        remoteSource.insert(list)
        notifyListeners()
    }

    override suspend fun find(summary: SavedSummary): SavedMeasurementWithSegments =
        remoteSource.readOne(summary)

    /**
     * Returns null when localSource is unavailable or a sync is already running, otherwise the
     * Result of the sync.
     */
    override suspend fun sync() = when {
        !localSource.isAvailable -> null
        syncing.value -> null
        else -> {
            syncing.value = true
            val res = runCatching { localSource.syncData(SyncDiffCoroutine(this)::invoke) }
            // runCatching has already caught any failure, so this reset still runs and a failed
            // sync does not block later ones.
            syncing.value = false
            res
        }
    }

    override suspend fun update(measurement: SavedMeasurementSummary) = runCatching {
        // Only items that already have a cloudId go to localSource; if that upload throws, the
        // local update below is skipped.
        when (localSource.isAvailable && measurement.syncState.cloudId != null) {
            true -> localSource.uploadItem(measurement)
            else -> Unit
        }

        remoteSource.update(measurement)
        notifyListeners()
    }

    /**
     * Writes only through remoteSource.dao, without runCatching, so errors reach the caller.
     */
    override suspend fun uploadOne(measurement: SavedMeasurementWithSegments) {
        val entity = measurement.toSessionEntity()
        val segments = measurement.segments.map { s -> s.toMeasurement(measurement.id) }
        MeasurementWriter.save(remoteSource.dao, listOf(entity to segments))
        notifyListeners()
    }

    override suspend fun pullChanges() = runCatching {
        when (localSource.isAvailable) {
            true -> {
                val measurements =
                    remoteSource.readAll()
                // Every stored measurement is passed to hardRemoveAll before the local rows are
                // cleared below.
                localSource.hardRemoveAll(measurements)
            }

            else -> Unit
        }

        remoteSource.deleteAll()
        notifyListeners()
    }

    override suspend fun fetchRemote() {
        // Unlike pushChanges and pullChanges, this keeps rows that have not been synced.
        remoteSource.dao.deleteSyncedMeasurements()
        notifyListeners()
    }

    override suspend fun deleteOne(summary: SavedSummary) = runCatching {
        when (localSource.isAvailable) {
            true -> localSource.remove(summary)
            else -> Unit
        }

        remoteSource.delete(summary)
        notifyListeners()
    }

    override fun removeListener(onDataChangeListener: DataManager.DataChangeListener) {
        listeners.remove(onDataChangeListener)
    }

    override suspend fun updateOne(measurement: SavedMeasurementWithSegments) = runCatching {
        mUpdateMeasurement(measurement)
        notifyListeners()
    }


    override suspend fun fetchAll(): List<SavedMeasurementWithSegments> {
        return remoteSource.readAll()
    }

    /**
     * Exposes only the upload flag, not the sync flag.
     */
    override fun getSyncState() = uploading

    override suspend fun countUnsynced() =
        remoteSource.getAllNotSynced().size

    /**
     * Returns null when localSource is unavailable, an upload is running or billing is not ready.
     */
    override suspend fun uploadNotSynced() = when {
        !localSource.isAvailable -> null
        (uploading.value || !billingHelper.isBillingReady) -> null
        else -> {
            uploading.value = true
            val res = runCatching {
                val remoteUnsynced = remoteSource.getAllNotSynced()
                if (remoteUnsynced.isNotEmpty()) {
                    val uploaded = localSource.getSubscriptions(remoteUnsynced)
                    // Each item returned by getSubscriptions is written back, then listeners are
                    // told once for the whole batch.
                    uploaded.forEach { remoteSource.update(it) }
                    notifyListeners()
                }
            }
            uploading.value = false
            res
        }
    }

    private suspend fun mUpdateMeasurement(measurement: SavedMeasurementWithSegments) {
        when (localSource.isAvailable && measurement.syncState.cloudId != null) {
            true -> localSource.update(measurement)
            else -> Unit
        }
        val entity = measurement.toSessionEntity()
        val segments = measurement.segments.map { s -> s.toMeasurement(measurement.id) }
        // Uses replace where uploadOne uses save, so this path overwrites an existing row.
        MeasurementWriter.replace(remoteSource.dao, listOf(entity to segments))
    }

    internal fun notifyListeners() {
        listeners.forEach { it.onChanged() }
    }
}

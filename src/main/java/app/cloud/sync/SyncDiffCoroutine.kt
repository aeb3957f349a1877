/*
 * Merges a remote measurement list into the local database: remote rows whose id is already stored
 * are replaced together with their segments, new ids are inserted, and stored rows named in
 * localSet are deleted, after which owner's listeners are notified if anything changed.
 */
package app.cloud.sync

import app.measure.SavedMeasurementWithSegments
import app.mapping.toMeasurement
import app.mapping.toSessionEntity
import database.DatabaseManagerImpl
import database.MeasurementWriter

class SyncDiffCoroutine(private val owner: DataManagerImpl) {

    suspend operator fun invoke(
        remoteList: List<SavedMeasurementWithSegments>,
        localSet: Set<String>,
    ) {
        // Requires owner.remoteSource to be a DatabaseManagerImpl; any other type makes this cast
        // throw.
        val databaseManagerImpl = owner.remoteSource as DatabaseManagerImpl

        val currentLocalListLS = databaseManagerImpl.getAll()
        val currentLocalListIds = currentLocalListLS.map { it.id }.toSet()
        val currentLocalListLSToDelete = currentLocalListLS.filter { localSet.contains(it.id) }

        // Example: stored ids {a, b}, remote {b, c} and localSet {a} give insert c, replace b and
        // delete a; an id that is both remote and in localSet is replaced and then deleted, since
        // deletion runs last.
        val (remoteList2ToUpdate, remoteList2ToInsert) = remoteList.partition { currentLocalListIds.contains(it.id) }

        if (remoteList2ToInsert.isNotEmpty()) {
            databaseManagerImpl.insert(remoteList2ToInsert)
        }

        if (remoteList2ToUpdate.isNotEmpty()) {
            val sessionsWithSegments = remoteList2ToUpdate.map { measurement ->
                Pair(
                    measurement.toSessionEntity(),
                    measurement.segments.map { it.toMeasurement(measurement.id) },
                )
            }

            MeasurementWriter.replace(databaseManagerImpl.dao, sessionsWithSegments)
        }

        if (currentLocalListLSToDelete.isNotEmpty()) {
            val sessions = currentLocalListLSToDelete.map { it.toSessionEntity() }

            databaseManagerImpl.dao.deleteMeasurements(ArrayList(sessions))
        }

        if (remoteList2ToInsert.isNotEmpty() || remoteList2ToUpdate.isNotEmpty() || currentLocalListLSToDelete.isNotEmpty()) {
            owner.notifyListeners()
        }
    }
}

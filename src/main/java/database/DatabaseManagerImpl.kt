/*
 * Maps between MeasurementDao's stored rows and the app's saved-measurement types. It reads
 * summaries and whole measurements with their segments, and it writes, updates and removes them.
 * New measurements with segments go through MeasurementWriter, while update and delete hand only
 * the measurement entity to the DAO.
 */
package database

import app.mapping.toMeasurement
import app.mapping.toSessionEntity
import app.mapping.toSummary
import app.measure.DMeasurement
import app.measure.DMeasurementSummary
import app.measure.DataSegment
import app.measure.SavedMeasurementSummary
import app.measure.SavedMeasurementWithSegments
import app.measure.SavedSummary

/** The local store of saved measurements, over the Room DAO. */
@Suppress("UNCHECKED_CAST")
class DatabaseManagerImpl(val dao: MeasurementDao) {

    suspend fun getAll(): List<SavedMeasurementSummary> =
        (dao.getAll() as List<DMeasurementSummary>).map { it.toSummary() }

    suspend fun getAllNotSynced(): List<SavedMeasurementWithSegments> {
        val rows = dao.getAllNotSynced() as List<DMeasurement>
        // A single segment query serves all rows. Grouping by measurementId gives each row its own
        // segments, and orEmpty gives a row without any an empty list: rows 1 and 2 with segments
        // only for 1 leave row 2 with an empty list.
        val segments = dao.loadSegmentsByMeasurementIds(rows.map { it.id }.toSet()) as List<DataSegment>
        val byId = segments.groupBy { it.measurementId }
        return rows.map { it.toMeasurement(byId[it.id].orEmpty()) }
    }

    suspend fun readOne(summary: SavedSummary): SavedMeasurementWithSegments =
        summary.toSessionEntity().toMeasurement(dao.loadSegments(summary.id) as List<DataSegment>)

    /**
     * Each summary loads its segments with a separate query, so n saved measurements cost one list
     * query plus n segment queries.
     */
    suspend fun readAll(): List<SavedMeasurementWithSegments> = getAll().map { readOne(it) }

    suspend fun insert(list: List<SavedMeasurementWithSegments>) =
        MeasurementWriter.save(dao, list.map { it.toSessionEntity() to it.segments.map { s -> s.toMeasurement(it.id) } })

    suspend fun update(summary: SavedSummary) {
        dao.updateMeasurements(listOf(summary.toSessionEntity()))
    }

    suspend fun delete(summary: SavedSummary) {
        dao.deleteMeasurement(summary.toSessionEntity())
    }

    suspend fun deleteAll() {
        dao.deleteAllMeasurements()
    }
}

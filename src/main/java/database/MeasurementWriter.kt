/*
 * Writes measurements and their segments through the DAO in two batches: first all measurement
 * rows, then the segments of every pair in one list.
 */
package database

import app.measure.DMeasurement
import app.measure.DataSegment

/** Writes measurements together with their segments through the DAO. */
object MeasurementWriter {
    suspend fun save(dao: MeasurementDao, items: List<Pair<DMeasurement, List<DataSegment>>>) {
        dao.insertMeasurements(ArrayList(items.map { it.first }))
        dao.insertSegments(items.flatMap { it.second })
    }

    /** Replaces the stored rows and the segments of each measurement. */
    suspend fun replace(dao: MeasurementDao, items: List<Pair<DMeasurement, List<DataSegment>>>) {
        dao.updateMeasurements(items.map { it.first })
        // All old segments of the listed ids are deleted before the insert, so a pair with an
        // empty segment list leaves that measurement with no segments.
        dao.deleteSegments(items.map { it.first.id }.toSet())
        dao.insertSegments(items.flatMap { it.second })
    }
}

/*
 * Provides a Room database base class that also serves as the measurement repository, translating
 * between input and view models and stored record and point entities through one DAO. Adding turns
 * each group into a record plus its points, stores them in one DAO call, then builds views by
 * matching points to records by name. Reading fetches points for a set of names and attaches them
 * to the given summaries, again by name. Single-item methods wrap the list versions, and deletes,
 * renames and summaries pass straight to the DAO.
 */
package com.quanoria.android.apps.gps.tape.measure.database

import androidx.room.RoomDatabase
import app.common.data.local.storage.database.measure.repository.MeasurementDao
import app.common.data.local.storage.database.measure.repository.MeasurementRepository
import app.common.data.local.storage.database.measure.repository.model.measurement.MeasurementGroupInput
import app.common.data.local.storage.database.measure.repository.model.measurement.MeasurementRecord
import app.common.data.local.storage.database.measure.repository.model.measurement.MeasurementSummary
import app.common.data.local.storage.database.measure.repository.model.measurement.MeasurementView
import app.common.data.local.storage.database.measure.repository.model.point.MeasurementPoint
import app.common.data.local.storage.database.measure.repository.model.point.PointView
import java.util.Date

abstract class DDatabaseImpl : RoomDatabase(), MeasurementRepository {

    /**
     * Every repository method reaches storage through this DAO; a subclass must supply it.
     */
    abstract fun measurementDao(): MeasurementDao

    override suspend fun addMeasurement(
        measurement: MeasurementGroupInput
    ): MeasurementView {
        // The list version returns one view per input, so a one-element input always yields
        // exactly one element for first().
        return addMeasurements(listOf(measurement)).first()
    }

    override suspend fun addMeasurements(
        measurements: List<MeasurementGroupInput>
    ): List<MeasurementView> {

        val entity = measurements.map {
            MeasurementRecord(
                name = it.name,
                unit = it.unit,
                timestamp = it.date.time,
            )
        }
        // A list of lists in the same order as the records, one inner list per group, each point
        // tagged with its group's name.
        val points = measurements.map { group ->
            group.points.map {
                MeasurementPoint(
                    measurementName = group.name,
                    label = it.label,
                    value = it.value,
                    timestamp = it.date.time,
                    unit = it.unit,
                )
            }
        }

        measurementDao().insertRecordsWithPoints(entity, points)

        val pointsFlat = points.flatten()
        return entity.map {
            // Matching is by name only, so two input groups both named "A", with 2 and 1 points,
            // each come back with all 3 points.
            val groupedPoints = pointsFlat.filter { point -> point.measurementName == it.name }
            MeasurementView(
                name = it.name,
                unit = it.unit,
                date = Date(it.timestamp),
                points = ArrayList(
                    groupedPoints.map { point ->
                        PointView(
                            id = point.id,
                            label = point.label,
                            value = point.value,
                            date = Date(point.timestamp),
                        )
                    }
                ),
            )
        }
    }

    override suspend fun getMeasurementView(
        measurement: MeasurementSummary
    ): MeasurementView {
        // single() throws unless exactly one view comes back; mapping one summary always gives
        // one.
        return getMeasurementViews(listOf(measurement)).single()
    }

    override suspend fun getMeasurementViews(
        measurements: List<MeasurementSummary>
    ): List<MeasurementView> {
        // The set removes duplicate names, so the DAO receives each name once even if summaries
        // repeat.
        val names = measurements.map { it.name }.toSet()
        val points = measurementDao().getPointsByNames(names)

        return measurements.map {
            // Each summary scans the whole point list, so cost grows with summaries times points;
            // a summary with no stored points gets an empty list.
            val groupedPoints = points.filter { point -> point.measurementName == it.name }
            MeasurementView(
                name = it.name,
                unit = it.unit,
                date = it.date,
                points = ArrayList(
                    groupedPoints.map { point ->
                        PointView(
                            id = point.id,
                            label = point.label,
                            value = point.value,
                            date = Date(point.timestamp),
                        )
                    }
                ),
            )
        }
    }

    override suspend fun saveMeasurement(
        measurement: MeasurementView
    ) {
        val entity = MeasurementRecord(
            name = measurement.name,
            unit = measurement.unit,
            timestamp = measurement.date.time,
        )
        val points = measurement.points.map {
            MeasurementPoint(
                measurementName = entity.name,
                label = it.label,
                value = it.value,
                timestamp = it.date.time,
                unit = it.unit,
            )
        }
        measurementDao().insertRecordWithPoints(entity, points)
    }

    override suspend fun deleteAll() {
        measurementDao().deleteAll()
    }

    override suspend fun renameMeasurement(
        oldName: String,
        newName: String
    ) {
        measurementDao().renameMeasurement(oldName, newName)
    }

    override suspend fun deleteMeasurements(
        checked: Set<String>
    ) {
        measurementDao().deleteByNames(checked)
    }

    override suspend fun deleteMeasurement(
        name: String
    ) {
        // Single deletion reuses the set-based delete with a one-name set.
        measurementDao().deleteByNames(setOf(name))
    }

    override suspend fun getMeasurementSummaries(): List<MeasurementSummary> {
        // Summaries are returned as the DAO gives them, without any mapping.
        return measurementDao().getSummaries()
    }
}

/*
 * Stores a measurement sent from a watch unless one with the same id is already saved, then
 * confirms it back to the sending node.
 */
package wear

import app.measure.WearMeasurement
import app.measure.mapper.toMeasurement
import app.measure.util.logFailure
import com.quanoria.android.apps.gps.tape.measure.R
import kotlinx.serialization.json.Json
import wear2.WearConnectivity

suspend fun WearManagerImpl.handleMeasurement(message: WearConnectivity.WearMessage) {
    runCatching {
        val measurement = Json.decodeFromString(WearMeasurement.Companion.serializer(), message.value.toString())
            .toMeasurement()

        // True only when no stored measurement has the decoded id, so a resent message adds no
        // duplicate.
        val list = dataManager.fetchAll().map {
            it.id
        }
            .toSet()
            .contains(measurement.id).not()

        if (list)
            dataManager.create(arrayListOf(measurement))

        // The confirmation goes out even for an already stored measurement, so repeats are still
        // answered.
        wearClient.sendMessage(
            context.getString(R.string.wearMeasurementConfirm),
            measurement.id,
            message.senderNodeId
        )

    }.logFailure()
}

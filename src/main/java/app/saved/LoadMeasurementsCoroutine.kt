/*
 * Replaces the measurements flow's value with everything the data manager fetches.
 */
package app.saved

import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedViewModelImpl
import kotlinx.coroutines.flow.update

internal suspend fun SavedViewModelImpl.loadMeasurements() {
    measurementsFlow.update {
        dataManager.fetchAll()
    }
}

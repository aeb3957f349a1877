package app.saved

import app.measure.MeasurementsState
import app.measure.SavedSummary
import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedFragment

internal suspend fun SavedFragment.openEdiScreen(item: SavedSummary?) {
    val dataToEdit = dataManager.find(item)
    // toList copies the segments, keeping the state's list separate.
    val dataToEditState = MeasurementsState(dataToEdit, null, segments = dataToEdit.segments.toList())
    measurementsManager.state = dataToEditState
    // Runs after the state is replaced.
    refreshView()
}

package app.saved

import app.measure.MeasurementsState
import app.measure.SavedSummary
import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedFragment

internal suspend fun SavedFragment.openEdiScreen(item: SavedSummary?) {
    val dataToEdit = dataManager.find(item)
    // toSet copies the segments, keeping the state's set separate.
    val dataToEditState = MeasurementsState(dataToEdit, null, dataToEdit.segments.toSet())
    measurementsManager.state = dataToEditState
    // Runs after the state is replaced.
    navigateToDetailed()
}

/** Opens the edit screen for the item from the view model's loader coroutine. */
fun SavedFragment.openEditScreen(item: SavedSummary?) = viewModel.launchWithLoader { openEdiScreen(item) }

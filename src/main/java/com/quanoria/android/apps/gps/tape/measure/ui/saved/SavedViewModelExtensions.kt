package com.quanoria.android.apps.gps.tape.measure.ui.saved

import app.measure.SavedMeasurementSummary
import app.measure.SavedSummary
import app.navigation.BaseViewModel

/** A string resource through the app's context. */
internal fun BaseViewModel.getString(id: Int): String = string(id)

/** The stored summary of this measurement under a new name; its segments stay as they are. */
internal fun SavedSummary.renamed(name: String?) = SavedMeasurementSummary(
    id, name, createDate, editDate, numberOfSegments, totalDisplacement, syncState
)

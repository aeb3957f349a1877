/*
 * Checks FilterViewModelImpl's round trip between SearchFilter values and its text form. The view
 * model reads the list's filters from the SavedStateHandle key "filters", turns an edited form
 * into a set of SearchFilter values and clears it on reset. FilterRestoreCallback is then shown
 * reading that set back from the result bundle.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.filter

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.measure.SearchFilter
import app.measure2.MeasurementMapper
import app.measure2.UnitFormatter
import filter.FilterRestoreCallback
import filter.model.FilterState
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterViewModelImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val settings = PreferenceSettings(app, PreferenceManager.getDefaultSharedPreferences(app), PreferenceHelper(app))

    @Test
    fun formShowsTheListsFiltersAndAppliesTheEditedOnes() {
        // The saved list opens the screen with its filters under "filters".
        val handle = SavedStateHandle(mapOf("filters" to listOf(SearchFilter.ContainsPhrase("gar"), SearchFilter.Displacement(100.0, null))))
        val viewModel = FilterViewModelImpl(handle, MeasurementMapper(app, UnitFormatter(app, settings)))

        val form = viewModel.filters.value as FilterState
        assertEquals("gar", form.search)
        // Displacement(100.0, null) becomes the text "100" and an empty upper field: the whole
        // number loses its ".0" and the null bound becomes "".
        assertEquals("100", form.displacementFrom)
        assertEquals("", form.displacementTo)
        // No date filter was given, so the lower date field shows the placeholder "min".
        assertEquals("min", form.dateFrom)

        // Clearing search drops the ContainsPhrase filter entirely; the lower segment count and
        // the upper date are filled in.
        viewModel.setFilters(form.copy(search = "", numberOfSegmentsFrom = "2", dateTo = "2024-05-31"))
        viewModel.applyFilters()
        // Empty fields and "min" both become null bounds, so the form yields NumberOfSegments(2,
        // null) and FromDate(null, 2024-05-31) next to the kept Displacement.
        val applied = setOf(SearchFilter.Displacement(100.0, null), SearchFilter.NumberOfSegments(2, null),
            SearchFilter.FromDate(null, LocalDate(2024, 5, 31)))
        assertEquals(applied, viewModel.results.value)

        // The list takes them back from the screen's result bundle.
        var received: Set<SearchFilter>? = null
        // The callback reads the ArrayList under "filters" for the "FilterViewResult" key and
        // hands the decoded set to the lambda.
        FilterRestoreCallback { received = it }.invoke("FilterViewResult", bundleOf("filters" to ArrayList(applied)))
        assertEquals(applied, received)

        // After reset, applying gives the empty set, not the filters the screen opened with.
        viewModel.reset()
        viewModel.applyFilters()
        assertEquals(emptySet<SearchFilter>(), viewModel.results.value)
    }
}

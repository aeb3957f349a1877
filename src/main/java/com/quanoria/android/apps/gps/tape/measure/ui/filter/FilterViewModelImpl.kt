/*
 * Holds two state flows: the editable FilterState, and the applied set, which stays null until
 * applyFilters runs. FilterStateMapper builds the form state from a SearchFilter set. applyFilters
 * does the reverse by hand and adds a filter only for the parts that hold a value.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.filter

import androidx.lifecycle.SavedStateHandle
import app.measure.SearchFilter
import app.measure2.MeasurementMapper
import filter.FilterStateMapper
import filter.FilterViewModelBase
import filter.model.FilterState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.LocalDate

/**
 * The filter screen's view model: the form starts from the saved list's filters (argument
 * "filters"), and applying it turns the form back into a set of SearchFilter for the list.
 */
class FilterViewModelImpl(
    handle: SavedStateHandle,
    @JvmField val measurementMapper: MeasurementMapper
) : FilterViewModelBase() {

    private val toState = FilterStateMapper(this)

    @Suppress("UNCHECKED_CAST")
    private fun stateOf(filters: Set<SearchFilter>) = toState.invoke(filters) as FilterState

    /**
     * A missing argument gives an empty set, so the form starts from FilterStateMapper's state for
     * no filters.
     */
    private val filters = MutableStateFlow(stateOf(handle.get<List<SearchFilter>>("filters").orEmpty().toSet()))

    /** The applied filters; null until the form is applied. */
    private val results = MutableStateFlow<Set<SearchFilter>?>(null)

    override fun getFilters(): StateFlow<FilterState> = filters

    override fun getResults(): StateFlow<Set<SearchFilter>?> = results

    override fun setFilters(filterState: FilterState) {
        filters.value = filterState
    }

    /**
     * Resets the form only; results keeps any set already applied.
     */
    override fun reset() {
        filters.value = stateOf(emptySet())
    }

    override fun applyFilters() {
        val state = filters.value
        // linkedSetOf keeps insertion order: phrase, displacement, segment count, then dates.
        val applied = linkedSetOf<SearchFilter>()
        // The phrase is trimmed, and a blank search adds no filter.
        if (state.search.isNotBlank()) applied.add(SearchFilter.ContainsPhrase(state.search.trim()))
        val minDisplacement = state.displacementFrom.toNumber()
        val maxDisplacement = state.displacementTo.toNumber()
        // A range is added when either end parses, and the other end stays null. For example, from
        // "2,5" with an empty to gives Displacement(2.5, null).
        if (minDisplacement != null || maxDisplacement != null) {
            applied.add(SearchFilter.Displacement(minDisplacement, maxDisplacement))
        }
        // Unlike displacements, counts must be whole numbers, so "3.5" becomes null and that end
        // is ignored.
        val minSegments = state.numberOfSegmentsFrom.trim().toIntOrNull()
        val maxSegments = state.numberOfSegmentsTo.trim().toIntOrNull()
        if (minSegments != null || maxSegments != null) {
            applied.add(SearchFilter.NumberOfSegments(minSegments, maxSegments))
        }
        // The open ends show the min/max labels, which are no date.
        val fromDate = runCatching { LocalDate.parse(state.dateFrom) }.getOrNull()
        val toDate = runCatching { LocalDate.parse(state.dateTo) }.getOrNull()
        // Either date alone is enough, and the missing end stays null.
        if (fromDate != null || toDate != null) applied.add(SearchFilter.FromDate(fromDate, toDate))
        results.value = applied
    }

    /** A number as the form shows it: either decimal separator. */
    private fun String.toNumber() = trim().replace(',', '.').toDoubleOrNull()
}

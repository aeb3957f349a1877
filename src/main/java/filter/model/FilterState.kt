package filter.model

import app.measure.SearchFilter

/**
 * The filter form's texts: displacement range (metres), segment-count range, date range (ISO
 * dates, or the min/max labels when open), search phrase, and the filters the form started from.
 */
data class FilterState(
    val displacementFrom: String,
    val displacementTo: String,
    val numberOfSegmentsFrom: String,
    val numberOfSegmentsTo: String,
    val dateFrom: String,
    val dateTo: String,
    val search: String,
    val source: Set<SearchFilter>,
)

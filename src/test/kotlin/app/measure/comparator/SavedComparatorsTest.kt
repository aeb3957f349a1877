/*
 * Checks the saved-measurement comparators against fixed expected orders, and the inclusive,
 * half-open date range that a search filter produces. Three summaries are sorted with each
 * comparator, and each result is read back as the list of their ids.
 */
package app.measure.comparator

import app.measure.SavedMeasurementSummary
import app.measure.SearchFilter
import app.measure.SyncState
import app.measure.util.ValueHelpersKt
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SavedComparatorsTest {
    /**
     * Both instants are set to the same midnight, `day` whole days after the epoch (day 2 gives
     * 172,800,000 ms). The id is the name, or "-" when the name is null, so the sorted ids read as
     * names.
     */
    private fun item(name: String?, day: Long, total: Double) = SavedMeasurementSummary(
        name ?: "-", name, Instant.fromEpochMilliseconds(day * 86_400_000), Instant.fromEpochMilliseconds(day * 86_400_000),
        1, total, SyncState.NotSynced.INSTANCE
    )

    /**
     * The items mix a lower-case name, an upper-case name and a null name, with distinct days and
     * totals, so every expected order below is fully determined.
     */
    private val items = listOf(item("beta", 2, 30.0), item("Alpha", 3, 10.0), item(null, 1, 20.0))

    /**
     * sortedWith is a stable sort, so any comparator that calls two items equal keeps them in the
     * order of `items`.
     */
    private fun order(comparator: Comparator<SavedMeasurementSummary>) = items.sortedWith(comparator).map { it.id }

    @Test
    fun sortOrders() {
        assertEquals(listOf("-", "Alpha", "beta"), order(DurationAscComparator()))
        assertEquals(listOf("beta", "Alpha", "-"), order(DurationDescComparator()))
        assertEquals(listOf("Alpha", "beta", "-"), order(DisplacementAscComparator()))
        assertEquals(listOf("-", "beta", "Alpha"), order(DisplacementDescComparator()))
        assertEquals(listOf("Alpha", "-", "beta"), order(StartTimeAscComparator()))
        assertEquals(listOf("beta", "-", "Alpha"), order(StartTimeDescComparator()))
    }

    @Test
    fun dateFilterBoundsAreInclusiveAndOpenWhenNull() {
        // FromDate with a null end date gives a range with no upper bound; its start date counts
        // as inside the range.
        val range = SearchFilter.FromDate(LocalDate(2024, 5, 1), null).toPair()
        // The start day itself is accepted, which shows the lower bound is inclusive.
        assertTrue(ValueHelpersKt.isInRange(range, LocalDate(2024, 5, 1)))
        assertTrue(ValueHelpersKt.isInRange(range, LocalDate(2030, 1, 1)))
        // The day before the start is refused.
        assertFalse(ValueHelpersKt.isInRange(range, LocalDate(2024, 4, 30)))
    }
}

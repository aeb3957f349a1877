package app.measure.sort;

/**
 * Sorter of the saved list; SavedListCombiner picks the comparator by SortType.
 */
public final class SavedSorter {
}

package app.measure.filter;

/**
 * Filter of the saved list by SearchFilter; SavedListCombiner runs its steps in turn.
 */
public final class SavedFilter {
}

/*
 * Six comparators over saved summaries. Each one compares a single field in a single direction.
 * None of them breaks ties by another field, so items equal in that field keep whatever relative
 * order the sort leaves them in.
 */
package app.measure.comparator

import app.measure.SavedSummary

// SavedListCombiner picks these by SortType ordinal: AToZ, ZToA, NewToOld, OldToNew, SizeAsc,
// SizeDesc in turn; each compares what its sort type names.

/** AToZ: by name, ignoring case; unnamed items first. */
class DurationAscComparator<T : SavedSummary> : Comparator<T> {
    /**
     * compareValues orders null before any string, and lowercase() ignores case, so "apple" comes
     * before "Banana".
     */
    override fun compare(a: T, b: T) = compareValues(a.name?.lowercase(), b.name?.lowercase())
}

/** ZToA: by name, ignoring case, descending. */
class DurationDescComparator<T : SavedSummary> : Comparator<T> {
    /**
     * Swapping the arguments also moves unnamed items to the end.
     */
    override fun compare(a: T, b: T) = compareValues(b.name?.lowercase(), a.name?.lowercase())
}

/** NewToOld: newest creation date first. */
class DisplacementAscComparator<T : SavedSummary> : Comparator<T> {
    /**
     * The arguments are swapped, so a later createDate compares as smaller and comes first.
     */
    override fun compare(a: T, b: T) = compareValues(b.createDate, a.createDate)
}

/** OldToNew: oldest creation date first. */
class DisplacementDescComparator<T : SavedSummary> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(a.createDate, b.createDate)
}

/** SizeAsc: smallest total displacement first. */
class StartTimeAscComparator<T : SavedSummary> : Comparator<T> {
    /**
     * A plain numeric comparison; for example, 12.5 sorts before 40.0.
     */
    override fun compare(a: T, b: T) = a.totalDisplacement.compareTo(b.totalDisplacement)
}

/** SizeDesc: biggest total displacement first. */
class StartTimeDescComparator<T : SavedSummary> : Comparator<T> {
    override fun compare(a: T, b: T) = b.totalDisplacement.compareTo(a.totalDisplacement)
}

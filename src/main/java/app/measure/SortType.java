/*
 * Order matters: comparators are chosen by ordinal, so reordering changes the sort applied.
 */
package app.measure;

/**
 * Orders of the saved list, in the order the sort dialog shows them.
 */
public enum SortType {
    AToZ,
    ZToA,
    NewToOld,
    OldToNew,
    SizeAsc,
    SizeDesc
}

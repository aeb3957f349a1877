package app.constraints;

import e3.j_2;

/**
 * Prefixed tag of the constraint tracking worker
 */
public final class ConstraintTrackingTag {
    public static final String TAG;

    static {
        // Computed once when the class loads, so every reader of TAG sees the same value.
        String tag = j_2.f("ConstraintTrkngWrkr");
        TAG = tag;
    }
}

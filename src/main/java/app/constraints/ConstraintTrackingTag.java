package app.constraints;

import androidx.work.Logger;

/**
 * Prefixed tag of the constraint tracking worker
 */
public final class ConstraintTrackingTag {
    public static final String TAG;

    static {
        // Computed once when the class loads, so every reader of TAG sees the same value.
        String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        TAG = tag;
    }
}

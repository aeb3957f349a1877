package app.measure;

import android.os.Parcelable;

import bi.g_2;

/**
 * Summary of a saved measurement that can travel in a Parcel, adding id, name, dates and sync
 * state.
 */
public interface SavedSummary extends SegmentSummary, Parcelable {

    g_2 getCreateDate();

    String getName();

    String getId();

    SyncState getSyncState();

    g_2 getEditDate();
}

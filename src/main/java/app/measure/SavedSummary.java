/*
 * Read-only view of a saved measurement summary that can also be parceled between components.
 */
package app.measure;

import android.os.Parcelable;

import kotlinx.datetime.Instant;

public interface SavedSummary extends SegmentSummary, Parcelable {

    Instant getCreateDate();

    String getName();

    String getId();

    SyncState getSyncState();

    Instant getEditDate();
}

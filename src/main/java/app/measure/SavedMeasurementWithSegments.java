/*
 * Holds one saved measurement: an id, an optional name, creation and edit instants, a SyncState
 * and an ordered list of Segments. It answers the SavedSummary queries by reading that list, so
 * the segment count is its size and the total displacement is summed from the segments.
 * writeToParcel writes the fields in a fixed order: id, name, both instants, sync state, segment
 * count, then each segment. CREATOR reads them back in the same order, and the two sides must
 * change together. copy builds a new instance from an existing one under a bit mask, and equals
 * and hashCode cover all six fields.
 */
package app.measure;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.parcel.ParcelInstants;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class SavedMeasurementWithSegments implements SavedSummary {

    public final String id;
    public final String name;
    public final kotlinx.datetime.Instant createDate;
    public final kotlinx.datetime.Instant editDate;
    public final SyncState syncState;
    public final List<Segment> segments;

    /**
     * id, both dates, syncState and segments must be non-null or checkNotNullParameter throws,
     * while name may be null. The caller's list is kept by reference, so later changes to that
     * list show through this object.
     */
    public SavedMeasurementWithSegments(String id, String name, kotlinx.datetime.Instant createDate, kotlinx.datetime.Instant editDate,
                                        SyncState syncState, List<Segment> segments) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(createDate, "createDate");
        Intrinsics.checkNotNullParameter(editDate, "editDate");
        Intrinsics.checkNotNullParameter(syncState, "syncState");
        Intrinsics.checkNotNullParameter(segments, "segments");

        this.id = id;
        this.name = name;
        this.createDate = createDate;
        this.editDate = editDate;
        this.syncState = syncState;
        this.segments = segments;
    }

    // Bits of mask (id, name, createDate, editDate, syncState, segments) that are set take the value
    // from measurement; otherwise id, name and the dates are null and the given syncState and segments are used.
    public static SavedMeasurementWithSegments copy(SavedMeasurementWithSegments measurement, SyncState syncState,
                                                    List<Segment> segments, int mask) {
        // Each bit picks the source of one field. With mask 0x0F plus a Synced state s and list L,
        // the result keeps id, name and both dates and takes s and L. With mask 0x30, id and both
        // dates become null, so the constructor throws. Bits 1, 4 and 8 must be set for the call
        // to succeed.
        String id = (mask & 1) != 0 ? measurement.id : null;
        String name = (mask & 2) != 0 ? measurement.name : null;
        kotlinx.datetime.Instant createDate = (mask & 4) != 0 ? measurement.createDate : null;
        kotlinx.datetime.Instant editDate = (mask & 8) != 0 ? measurement.editDate : null;
        SyncState newSyncState = (mask & 0x10) != 0 ? measurement.syncState : syncState;
        List<Segment> newSegments = (mask & 0x20) != 0 ? measurement.segments : segments;
        return new SavedMeasurementWithSegments(id, name, createDate, editDate, newSyncState, newSegments);
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @Nullable
    @Override
    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public kotlinx.datetime.Instant getCreateDate() {
        return createDate;
    }

    @NonNull
    @Override
    public kotlinx.datetime.Instant getEditDate() {
        return editDate;
    }

    @NonNull
    @Override
    public SyncState getSyncState() {
        return syncState;
    }

    @Override
    public int getNumberOfSegments() {
        // An empty list gives 0.
        return segments.size();
    }

    @Override
    public double getTotalDisplacement() {
        // The result is the sum of each segment's own start-to-end distance from
        // LatLng2.distanceTo. Distances between the end of one segment and the start of the next
        // are not counted, and an empty list gives 0.0.
        double totalDisplacement = 0;

        for (Segment segment : segments) {
            totalDisplacement += segment.startLatLng.distanceTo(segment.endLatLng);
        }

        return totalDisplacement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order here must match the read order in CREATOR exactly, since the parcel
        // carries no field names. writeString keeps a null name as null.
        out.writeString(id);
        out.writeString(name);
        // Each kotlinx Instant is converted to java.time.Instant and written as a Serializable. On
        // the read side, ParcelInstants.readInstant turns it back.
        out.writeSerializable(kotlinx.datetime.ConvertersKt.toJavaInstant(createDate));
        out.writeSerializable(kotlinx.datetime.ConvertersKt.toJavaInstant(editDate));
        // writeParcelable also records the concrete class, so the reader can tell NotSynced from
        // Synced.
        out.writeParcelable(syncState, flags);
        // The count goes before the segments so createFromParcel knows how many to read. Each
        // segment then writes its own fields inline, not as a Parcelable.
        out.writeInt(segments.size());
        for (Segment segment : segments) segment.writeToParcel(out, flags);
    }

    @NonNull
    @Override
    public String toString() {
        return "SavedMeasurementWithSegments(" +
                "id=" + id + ", " +
                "name=" + name + ", " +
                "createDate=" + createDate + ", " +
                "editDate=" + editDate + ", " +
                "syncState=" + syncState + ", " +
                "segments=" + segments + ")";
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof SavedMeasurementWithSegments)) return false;

        SavedMeasurementWithSegments that = (SavedMeasurementWithSegments) o;

        if (!Intrinsics.areEqual(id, that.id)) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        if (!Intrinsics.areEqual(createDate, that.createDate)) return false;
        if (!Intrinsics.areEqual(editDate, that.editDate)) return false;
        if (!Intrinsics.areEqual(syncState, that.syncState)) return false;
        if (!Intrinsics.areEqual(segments, that.segments)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // id, the dates, syncState and segments are non-null by the constructor's checks, so only
        // name needs a null guard, and a null name contributes 0.
        int result = id.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + createDate.hashCode();
        result = 31 * result + editDate.hashCode();
        result = 31 * result + syncState.hashCode();
        result = 31 * result + segments.hashCode();
        return result;
    }

    public static final Creator<SavedMeasurementWithSegments> CREATOR =
            new Creator<SavedMeasurementWithSegments>() {
                @NonNull
                @Override
                public SavedMeasurementWithSegments createFromParcel(@NonNull Parcel in) {
                    Intrinsics.checkNotNullParameter(in, "parcel");
                    String id = (String) in.readString();
                    String name = (String) in.readString();
                    kotlinx.datetime.Instant createDate = ParcelInstants.readInstant(in);
                    kotlinx.datetime.Instant editDate = ParcelInstants.readInstant(in);
                    // This class's loader resolves whichever SyncState class writeParcelable
                    // recorded.
                    SyncState syncState = in.readParcelable(SavedMeasurementWithSegments.class.getClassLoader());
                    int numberOfSegments = in.readInt();
                    // The list is presized to the written count, and the loop reads exactly that
                    // many segments through Segment.CREATOR, matching the inline writes.
                    List<Segment> segments = new ArrayList<>(numberOfSegments);
                    for (int i = 0; i != numberOfSegments; ++i) {
                        segments.add(Segment.CREATOR.createFromParcel(in));
                    }
                    // Values read as null, such as a null id, are rejected here by the
                    // constructor's checks.
                    return new SavedMeasurementWithSegments(id, name, createDate, editDate,
                            syncState, segments);
                }

                @NonNull
                @Override
                public SavedMeasurementWithSegments[] newArray(int size) {
                    return new SavedMeasurementWithSegments[size];
                }
            };

}

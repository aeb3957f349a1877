/*
 * Describes a saved measurement for listing and for transfer between Android components: its
 * identity, optional name, creation and edit instants, segment count, total displacement and sync
 * state. It exposes these through SavedSummary and writes them to a Parcel in a fixed field order.
 * The nested creator reads them back in exactly that order, so the two must change together.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelInstants;

import kotlinx.datetime.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class SavedMeasurementSummary implements SavedSummary, Parcelable {
    /**
     * Android finds this static field by name when it unparcels the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<SavedMeasurementSummary> CREATOR = new
            SavedMeasurementSummaryCreator();

    public final String id;

    public final String name;

    public final Instant createDate;

    public final Instant editDate;

    public final int numberOfSegments;

    public final double totalDisplacement;

    public final SyncState syncState;

    /**
     * Only id and syncState are null-checked. Name may be null, and the two instants are not
     * checked here.
     */
    public SavedMeasurementSummary(String id, String name, Instant createDate, Instant editDate,
                                   int numberOfSegments, double totalDisplacement, SyncState syncState) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(syncState, "syncState");
        this.id = id;
        this.name = name;
        this.createDate = createDate;
        this.editDate = editDate;
        this.numberOfSegments = numberOfSegments;
        this.totalDisplacement = totalDisplacement;
        this.syncState = syncState;
    }

    @Override
    public final Instant getCreateDate() {
        return this.createDate;
    }

    @Override
    public final int getNumberOfSegments() {
        return this.numberOfSegments;
    }

    @Override
    public final double getTotalDisplacement() {
        return this.totalDisplacement;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * totalDisplacement is compared with Double.compare, so NaN equals NaN. The other fields use
     * null-tolerant equality.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SavedMeasurementSummary)) {
            return false;
        }
        SavedMeasurementSummary savedMeasurementSummary = (SavedMeasurementSummary) object;
        if (!Intrinsics.areEqual(this.id, savedMeasurementSummary.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, savedMeasurementSummary.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createDate, savedMeasurementSummary.createDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.editDate, savedMeasurementSummary.editDate)) {
            return false;
        }
        if (this.numberOfSegments != savedMeasurementSummary.numberOfSegments) {
            return false;
        }
        if ((Double.compare(this.totalDisplacement, savedMeasurementSummary.totalDisplacement) != 0)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syncState, savedMeasurementSummary.syncState)) {
            return false;
        }
        return true;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    /**
     * Chains name, createDate, editDate, numberOfSegments, totalDisplacement and syncState after
     * id with factor 31. A null name contributes 0, but createDate and editDate are dereferenced
     * directly.
     */
    public final int hashCode() {
        int iHashCode = this.id.hashCode() * 31;
        String str = this.name;
        return this.syncState.hashCode() + ((Double.hashCode(this.totalDisplacement) + ((((this.editDate.hashCode() + ((this.createDate.hashCode() + ((iHashCode + (str == null ? 0 : str.hashCode())) * 31)) * 31)) * 31) + this.numberOfSegments) * 31)) * 31);
    }

    @Override
    public final SyncState getSyncState() {
        return this.syncState;
    }

    @Override
    public final Instant getEditDate() {
        return this.editDate;
    }

    public final String toString() {
        return "SavedMeasurementSummary(id=" + this.id + ", name=" + this.name + ", createDate=" + this.createDate
                + ", editDate=" + this.editDate + ", numberOfSegments=" + this.numberOfSegments + ", totalDisplacement="
                + this.totalDisplacement + ", syncState=" + this.syncState + ")";
    }

    /**
     * Writes id, name, createDate, editDate, numberOfSegments, totalDisplacement and syncState in
     * that order. Any reordering breaks createFromParcel.
     */
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeString(this.id);
        dest.writeString(this.name);
        Instant createDate = this.createDate;
        // Throws if createDate is null. The value is stored as a java.time.Instant through
        // writeSerializable, and editDate is handled the same way below.
        Intrinsics.checkNotNullParameter(createDate, "<this>");
        dest.writeSerializable(kotlinx.datetime.ConvertersKt.toJavaInstant(createDate));
        Instant editDate = this.editDate;
        Intrinsics.checkNotNullParameter(editDate, "<this>");
        dest.writeSerializable(kotlinx.datetime.ConvertersKt.toJavaInstant(editDate));
        dest.writeInt(this.numberOfSegments);
        dest.writeDouble(this.totalDisplacement);
        // syncState goes last as a nested Parcelable and is read back with this class's loader.
        dest.writeParcelable(this.syncState, flags);
    }

    public static final class SavedMeasurementSummaryCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "parcel");
            // Java evaluates arguments left to right, which is what lines these reads up with the
            // write order. A null id or syncState read from the parcel makes the constructor
            // throw.
            return new SavedMeasurementSummary(source.readString(), source.readString(),
                    ParcelInstants.readInstant(source), ParcelInstants.readInstant(source), source.readInt(),
                    source.readDouble(), (SyncState) source.readParcelable(
                    SavedMeasurementSummary.class.getClassLoader()));
        }

        /**
         * Supplies typed arrays when Android unparcels arrays of this class.
         */
        public final Object[] newArray(int size) {
            return new SavedMeasurementSummary[size];
        }
    }
}

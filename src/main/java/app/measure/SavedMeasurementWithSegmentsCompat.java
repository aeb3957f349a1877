/*
 * Wraps a SavedMeasurementWithSegments that may be null so it can cross a Parcel. writeToParcel
 * puts a presence int first, 0 for null and 1 for present, followed by the measurement's own
 * fields when present. CREATOR reads that int to decide between null and
 * SavedMeasurementWithSegments.CREATOR. equals, hashCode and toString delegate to the wrapped
 * value.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class SavedMeasurementWithSegmentsCompat implements Parcelable {

    /**
     * May be null, since the constructor does no null check.
     */
    public final SavedMeasurementWithSegments measurement;

    public SavedMeasurementWithSegmentsCompat(SavedMeasurementWithSegments measurement) {
        this.measurement = measurement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The flag tells the reader whether measurement data follows. Without it a null could not
        // be told apart from a parcel that starts with a measurement.
        if (measurement == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            measurement.writeToParcel(out, flags);
        }
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof SavedMeasurementWithSegmentsCompat)) return false;

        SavedMeasurementWithSegmentsCompat that = (SavedMeasurementWithSegmentsCompat) o;

        if (!Intrinsics.areEqual(measurement, that.measurement)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null measurement hashes to 0, so it stays consistent with equals, which treats two
        // null wrappers as equal.
        return measurement != null ? measurement.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "SavedMeasurementWithSegmentsCompat(" +
                "measurement=" + measurement + ")";
    }

    public static final Creator<SavedMeasurementWithSegmentsCompat> CREATOR =
            new Creator<SavedMeasurementWithSegmentsCompat>() {
                @NonNull
                @Override
                public SavedMeasurementWithSegmentsCompat createFromParcel(@NonNull Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");

                    // Any nonzero flag leads to reading a measurement. Zero yields a wrapper
                    // holding null, and nothing more is consumed.
                    return new SavedMeasurementWithSegmentsCompat(
                            parcel.readInt() == 0 ? null : SavedMeasurementWithSegments.CREATOR
                                    .createFromParcel(parcel)
                    );
                }

                @NonNull
                @Override
                public SavedMeasurementWithSegmentsCompat[] newArray(int size) {
                    return new SavedMeasurementWithSegmentsCompat[size];
                }
            };

}

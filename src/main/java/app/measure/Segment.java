/*
 * Represents one straight piece of a measurement: a start and an end LatLng2 plus the instant it
 * was created. It is parcelled by writing both points as Parcelables and then the instant as a
 * java.time.Instant Serializable. CREATOR reads the same three values in that order and converts
 * the instant back to kotlinx. SavedMeasurementWithSegments and SegmentPoint embed segments by
 * calling writeToParcel and CREATOR directly.
 */
package app.measure;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.location.LatLng2;
import kotlin.jvm.internal.Intrinsics;


import java.io.Serializable;

public final class Segment implements Parcelable {

    public final LatLng2 startLatLng;
    public final LatLng2 endLatLng;
    public final kotlinx.datetime.Instant createDate;

    /**
     * All three values are required, and a null throws before any field is set.
     */
    public Segment(LatLng2 startLatLng, LatLng2 endLatLng, kotlinx.datetime.Instant createDate) {
        Intrinsics.checkNotNullParameter(startLatLng, "startLatLng");
        Intrinsics.checkNotNullParameter(endLatLng, "endLatLng");
        Intrinsics.checkNotNullParameter(createDate, "createDate");

        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
        this.createDate = createDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order start, end, createDate is what createFromParcel expects.
        out.writeParcelable(startLatLng, flags);
        out.writeParcelable(endLatLng, flags);
        out.writeSerializable(kotlinx.datetime.ConvertersKt.toJavaInstant(createDate));
    }

    @NonNull
    @Override
    public String toString() {
        return "Segment(" +
                "startLatLng=" + startLatLng + ", " +
                "endLatLng=" + endLatLng + ", " +
                "createDate=" + createDate + ")";
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Segment)) return false;

        Segment that = (Segment) o;

        if (!Intrinsics.areEqual(startLatLng, that.startLatLng)) return false;
        if (!Intrinsics.areEqual(endLatLng, that.endLatLng)) return false;
        if (!Intrinsics.areEqual(createDate, that.createDate)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // All three fields are non-null by the constructor, so no null guards are needed.
        int result = startLatLng.hashCode();
        result = 31 * result + endLatLng.hashCode();
        result = 31 * result + createDate.hashCode();
        return result;
    }

    public static final Creator<Segment> CREATOR =
            new Creator<Segment>() {
                @NonNull
                @Override
                public Segment createFromParcel(@NonNull Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");

                    // If either point reads back as null, the constructor's null check throws.
                    LatLng2 startLatLng = (LatLng2) parcel.readParcelable(Segment.class.getClassLoader());
                    LatLng2 endLatLng = (LatLng2) parcel.readParcelable(Segment.class.getClassLoader());
                    Serializable serializable = parcel.readSerializable();
                    // Anything other than a java.time.Instant, including null, becomes a null
                    // createDate. That makes the next check throw IllegalArgumentException before
                    // a Segment is built.
                    java.time.Instant instant = serializable instanceof java.time.Instant ? (java.time.Instant) serializable : null;
                    kotlinx.datetime.Instant createDate = instant != null ? new kotlinx.datetime.Instant(instant) : null;
                    if (createDate == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    return new Segment(startLatLng, endLatLng, createDate);
                }

                @NonNull
                @Override
                public Segment[] newArray(int size) {
                    return new Segment[size];
                }
            };

}

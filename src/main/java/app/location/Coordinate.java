/*
 * Holds one position fix as an immutable value: a validated LatLng2 point, the time it was read,
 * an optional accuracy and the LocationInput that produced it. Equality and hashing cover all four
 * fields. writeToParcel and CoordinateCreator.createFromParcel must keep the same field order: the
 * point, the time as a serialized java.time.Instant, a 0/1 presence flag followed by the accuracy
 * double, then the provider as a nested Parcelable. GeoLocation writes and reads this layout
 * inline inside its own parcel.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.datetime.ConvertersKt;

import java.io.Serializable;

public final class Coordinate implements Parcelable {
    public static final Parcelable.Creator<Coordinate> CREATOR = new CoordinateCreator();
    public final LatLng2 latLng;
    public final kotlinx.datetime.Instant readDate;
    public final Double accuracy;
    public final LocationInput provider;

    /**
     * Only latLng and provider are null-checked; readDate and accuracy are not checked here.
     */
    public Coordinate(LatLng2 latLng, kotlinx.datetime.Instant readDate, Double accuracy, LocationInput provider) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.latLng = latLng;
        this.readDate = readDate;
        this.accuracy = accuracy;
        this.provider = provider;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coordinate)) {
            return false;
        }
        Coordinate that = (Coordinate) obj;
        if (!Intrinsics.areEqual(this.latLng, that.latLng)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.readDate, that.readDate)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.accuracy, (Object) that.accuracy)) {
            return false;
        }
        return Intrinsics.areEqual(this.provider, that.provider);
    }

    @Override
    public final int hashCode() {
        int result = this.latLng.hashCode() * 31;
        int result2 = (this.readDate.hashCode() + result) * 31;
        Double d = this.accuracy;
        // A null accuracy contributes 0, matching equals, which treats two null accuracies as
        // equal.
        int result3 = (result2 + (d == null ? 0 : d.hashCode())) * 31;
        return this.provider.hashCode() + result3;
    }

    @Override
    public final String toString() {
        return "MCoordinate(latLng=" + this.latLng + ", readDate=" + this.readDate + ", accuracy=" + this.accuracy + ", provider=" + this.provider + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.latLng.writeToParcel(out, i);
        // The kotlinx Instant is converted to java.time.Instant, which is Serializable, so
        // Parcel.writeSerializable can store it.
        out.writeSerializable(ConvertersKt.toJavaInstant(this.readDate));
        Double d = this.accuracy;
        // Presence flag: 0 means no accuracy follows and 1 means a double follows. The reader
        // checks the flag before reading a double, which keeps the two sides aligned.
        if (d == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(d.doubleValue());
        }
        // writeParcelable records the concrete class, so the reader can find the CREATOR of the
        // matching LocationInput subtype.
        out.writeParcelable(this.provider, i);
    }

    public static final class CoordinateCreator implements Parcelable.Creator<Coordinate> {
        @Override // android.os.Parcelable.Creator
        public final Coordinate createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            LatLng2 createFromParcel = LatLng2.CREATOR.createFromParcel(parcel);
            Serializable readSerializable = parcel.readSerializable();
            // Anything that is not a java.time.Instant, including null, becomes null and is
            // rejected just below. A Coordinate read from a parcel therefore always has a
            // readDate.
            Instant instant = readSerializable instanceof Instant ? (Instant) readSerializable : null;
            kotlinx.datetime.Instant instant2 = instant != null ? new kotlinx.datetime.Instant(instant) : null;
            if (instant2 == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            // Java evaluates arguments left to right, so the flag is read before the optional
            // double and the provider comes last, mirroring writeToParcel. The class loader is
            // passed so readParcelable can resolve the app's own LocationInput classes.
            return new Coordinate(createFromParcel, instant2, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, (LocationInput) parcel.readParcelable(Coordinate.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final Coordinate[] newArray(int i) {
            return new Coordinate[i];
        }
    }
}

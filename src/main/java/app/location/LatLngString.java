/*
 * Holds a latitude and longitude as unparsed strings in an immutable Parcelable value. Unlike
 * LatLng2, nothing checks range or format; the only check is that neither is null. Equality,
 * hashing and parcelling all use the two strings in latitude-then-longitude order.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;


import kotlin.jvm.internal.Intrinsics;

public final class LatLngString implements Parcelable {
    public static final Parcelable.Creator<LatLngString> CREATOR = new LatLngStringCreator();
    public final String latitude;
    public final String longitude;

    /**
     * Any text is accepted, including an empty string or one that is not a number.
     */
    public LatLngString(String latitude, String longitude) {
        Intrinsics.checkNotNullParameter(latitude, "latitude");
        Intrinsics.checkNotNullParameter(longitude, "longitude");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatLngString)) {
            return false;
        }
        LatLngString that = (LatLngString) obj;
        if (!Intrinsics.areEqual(this.latitude, that.latitude)) {
            return false;
        }
        return Intrinsics.areEqual(this.longitude, that.longitude);
    }

    @Override
    public final int hashCode() {
        // The constructor guarantees both fields are non-null, so no null guard is needed here.
        return this.longitude.hashCode() + (this.latitude.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MLatLngString(latitude=");
        sb.append(this.latitude);
        sb.append(", longitude=");
        return sb.append(this.longitude).append(")").toString();
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.latitude);
        out.writeString(this.longitude);
    }

    public static final class LatLngStringCreator implements Parcelable.Creator<LatLngString> {
        @Override // android.os.Parcelable.Creator
        public final LatLngString createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // If the parcel holds a null string, readString returns null and the constructor's
            // null check throws. Reading then fails rather than producing a LatLngString with a
            // missing value.
            return new LatLngString(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final LatLngString[] newArray(int i) {
            return new LatLngString[i];
        }
    }
}

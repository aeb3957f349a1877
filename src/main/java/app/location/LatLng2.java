/*
 * Represents a geographic point in degrees, rejecting construction outside latitude -90..90 and
 * longitude -180..180. It measures the distance to another point through the platform's
 * Location.distanceBetween. It parcels as two raw doubles, and the creator passes them back
 * through the constructor, so out-of-range values in a parcel also fail on read.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LatLng2 implements Parcelable {
    public static final Parcelable.Creator<LatLng2> CREATOR = new LatLngCreator();
    public final double latitude;
    public final double longitude;

    public LatLng2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The fields are assigned before validation, but the exception stops the object from
        // escaping. NaN fails both comparisons and is rejected. For example, latitude 91.0 throws,
        // while both 0.0 and -0.0 pass.
        if (!(Double.valueOf(latitude).doubleValue() >= -90.0d && Double.valueOf(latitude).doubleValue() <= 90.0d)) {
            throw new IllegalArgumentException(("Latitude (" + latitude + ") has to be between -90.0 and 90.0").toString());
        }
        if (!(Double.valueOf(longitude).doubleValue() >= -180.0d && Double.valueOf(longitude).doubleValue() <= 180.0d)) {
            throw new IllegalArgumentException(("Longitude (" + longitude + ") has to be between -180.0 and 180.0").toString());
        }
    }

    /**
     * Returns metres as written by Location.distanceBetween into the first element of the array;
     * the float result is widened to double.
     */
    public final double distanceTo(LatLng2 latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        float[] fArr = new float[1];
        Location.distanceBetween(this.latitude, this.longitude, latLng.latitude, latLng.longitude, fArr);
        return fArr[0];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatLng2)) {
            return false;
        }
        LatLng2 that = (LatLng2) obj;
        // Double.compare treats 0.0 and -0.0 as different, so points that differ only in the sign
        // of a zero are unequal.
        return Double.compare(this.latitude, that.latitude) == 0 && Double.compare(this.longitude, that.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Each coordinate is folded the same way Double.hashCode does it, which keeps the hash
        // consistent with the bit-level comparison in equals.
        long j = Double.doubleToLongBits(this.latitude);
        int i = ((int) (j ^ (j >>> 32))) * 31;
        long j2 = Double.doubleToLongBits(this.longitude);
        return ((int) (j2 ^ (j2 >>> 32))) + i;
    }

    @Override
    public final String toString() {
        return "MLatLng(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeDouble(this.latitude);
        out.writeDouble(this.longitude);
    }

    public static final class LatLngCreator implements Parcelable.Creator<LatLng2> {
        @Override // android.os.Parcelable.Creator
        public final LatLng2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation reads latitude then longitude, matching the order
            // in writeToParcel.
            return new LatLng2(parcel.readDouble(), parcel.readDouble());
        }

        @Override // android.os.Parcelable.Creator
        public final LatLng2[] newArray(int i) {
            return new LatLng2[i];
        }
    }
}

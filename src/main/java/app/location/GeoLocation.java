/*
 * Bundles a Coordinate with an optional altitude, a separate raw altitude double, speed, bearing,
 * postal address and satellite info, plus the platform Location, into one immutable Parcelable
 * value. Equality and hashing cover all eight fields, and for the optional ones null matches null.
 * The parcel holds the Coordinate's own layout, then six optional fields each prefixed by a 0/1
 * presence int, then the platform Location as a nested Parcelable. The reader relies purely on
 * position, so writeToParcel and GeoLocationCreator must change together.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class GeoLocation implements Parcelable {
    public static final Parcelable.Creator<GeoLocation> CREATOR = new GeoLocationCreator();
    public final Coordinate coordinate;
    public final Measurement altitude;
    public final Double altitudeApi;
    public final Measurement speed;
    public final Measurement bearing;
    public final PostalAddress address;
    public final SatelliteInfo satelliteInfo;
    public final Location legacyLocation;

    /**
     * Only coordinate and legacyLocation are required; every other argument may be null. The
     * fourth and fifth arguments become speed and bearing, in that order.
     */
    public GeoLocation(Coordinate coordinate, Measurement altitude, Double altitudeApi, Measurement measurement, Measurement measurement2, PostalAddress address, SatelliteInfo satelliteInfo, Location legacyLocation) {
        Intrinsics.checkNotNullParameter(coordinate, "coordinate");
        Intrinsics.checkNotNullParameter(legacyLocation, "legacyLocation");
        this.coordinate = coordinate;
        this.altitude = altitude;
        this.altitudeApi = altitudeApi;
        this.speed = measurement;
        this.bearing = measurement2;
        this.address = address;
        this.satelliteInfo = satelliteInfo;
        this.legacyLocation = legacyLocation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoLocation)) {
            return false;
        }
        GeoLocation that = (GeoLocation) obj;
        if (!Intrinsics.areEqual(this.coordinate, that.coordinate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.altitude, that.altitude)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.altitudeApi, (Object) that.altitudeApi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speed, that.speed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bearing, that.bearing)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, that.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.satelliteInfo, that.satelliteInfo)) {
            return false;
        }
        return Intrinsics.areEqual(this.legacyLocation, that.legacyLocation);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with 31 as multiplier, and each null optional
        // field contributes 0. Two instances that are equal under equals therefore get the same
        // hash.
        int result = this.coordinate.hashCode();
        Measurement measurement = this.altitude;
        // result2 starts at 0 and stays 0 when satelliteInfo is null.
        int result2 = 0;
        int result3 = (result * 31) + (measurement == null ? 0 : measurement.hashCode());
        Double d = this.altitudeApi;
        int result4 = result3 * 31;
        int result5 = (result4 + (d == null ? 0 : d.hashCode())) * 31;
        Measurement measurement2 = this.speed;
        int result6 = (result5 + (measurement2 == null ? 0 : measurement2.hashCode())) * 31;
        Measurement measurement3 = this.bearing;
        int result7 = (result6 + (measurement3 == null ? 0 : measurement3.hashCode())) * 31;
        PostalAddress postalAddress = this.address;
        int result8 = (result7 + (postalAddress == null ? 0 : postalAddress.hashCode())) * 31;
        SatelliteInfo satelliteInfo = this.satelliteInfo;
        if (satelliteInfo != null) {
            result2 = satelliteInfo.hashCode();
        }
        return this.legacyLocation.hashCode() + ((result8 + result2) * 31);
    }

    @Override
    public final String toString() {
        return "MLocation(coordinate=" + this.coordinate + ", altitude=" + this.altitude + ", altitudeApi=" + this.altitudeApi + ", speed=" + this.speed + ", bearing=" + this.bearing + ", address=" + this.address + ", satelliteInfo=" + this.satelliteInfo + ", legacyLocation=" + this.legacyLocation + ")";
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The coordinate is written inline rather than through writeParcelable, so no class name
        // is stored. The reader must call Coordinate.CREATOR directly.
        this.coordinate.writeToParcel(out, i);
        Measurement measurement = this.altitude;
        // Each optional field writes 0 for null, or 1 followed by its data. The six flags appear
        // in this order: altitude, altitudeApi, speed, bearing, address, satelliteInfo.
        if (measurement == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            measurement.writeToParcel(out, i);
        }
        Double d = this.altitudeApi;
        if (d == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(d.doubleValue());
        }
        Measurement measurement2 = this.speed;
        if (measurement2 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            measurement2.writeToParcel(out, i);
        }
        Measurement measurement3 = this.bearing;
        if (measurement3 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            measurement3.writeToParcel(out, i);
        }
        PostalAddress postalAddress = this.address;
        if (postalAddress == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            postalAddress.writeToParcel(out, i);
        }
        SatelliteInfo satelliteInfo = this.satelliteInfo;
        if (satelliteInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            satelliteInfo.writeToParcel(out, i);
        }
        // The platform Location goes last as a self-describing Parcelable that records its own
        // class.
        out.writeParcelable(this.legacyLocation, i);
    }

    public static final class GeoLocationCreator implements Parcelable.Creator<GeoLocation> {
        @Override // android.os.Parcelable.Creator
        public final GeoLocation createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // the value it guards, and nothing more is read for a 0 flag. For example, a parcel
            // with only speed present yields the flags 0, 0, 1 (then a Measurement), 0, 0, 0
            // before the Location. Reordering the arguments would misalign every later read.
            return new GeoLocation(Coordinate.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Measurement.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()), parcel.readInt() == 0 ? null : Measurement.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Measurement.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : PostalAddress.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : SatelliteInfo.CREATOR.createFromParcel(parcel), (Location) parcel.readParcelable(GeoLocation.class.getClassLoader()));
        }

        @Override // android.os.Parcelable.Creator
        public final GeoLocation[] newArray(int i) {
            return new GeoLocation[i];
        }
    }
}

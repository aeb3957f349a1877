/*
 * Immutable snapshot of what the compass screen shows: the current and destination coordinates, a
 * distance title and value, and whether a target exists. Each value is also stored under a second
 * field name. The aliases refer to the same objects and are left out of equals, hashCode and
 * toString, which cover only the five primary fields.
 */
package compass2;

import app.location.LatLngString;

import kotlin.jvm.internal.Intrinsics;

public final class CompassDataView {
    public final LatLngString currentLatLng;
    public final String distance;
    public final String distanceTitle;
    public final boolean hasTargetLocation;
    public final LatLngString destinationLatLng;
    // The same values under the names the compass screen's binding reads.
    public final LatLngString current;
    public final LatLngString target;
    public final String label;
    public final boolean showTarget;

    public CompassDataView(LatLngString currentLatLng, LatLngString destinationLatLng, String distanceTitle, String distance, boolean hasTargetLocation) {
        // Only distanceTitle is null-checked here; the coordinate and distance arguments are
        // stored as given.
        Intrinsics.checkNotNullParameter(distanceTitle, "distanceTitle");
        this.currentLatLng = currentLatLng;
        this.destinationLatLng = destinationLatLng;
        this.distanceTitle = distanceTitle;
        this.distance = distance;
        this.hasTargetLocation = hasTargetLocation;
        this.current = currentLatLng;
        this.target = destinationLatLng;
        this.label = distanceTitle;
        this.showTarget = hasTargetLocation;
    }

    public final boolean equals(Object other) {
        boolean z;
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompassDataView)) {
            return false;
        }
        CompassDataView that = (CompassDataView) other;
        // Fields are compared in constructor order, and the first mismatch returns false.
        if (Intrinsics.areEqual(this.currentLatLng, that.currentLatLng)) {
            if (Intrinsics.areEqual(this.destinationLatLng, that.destinationLatLng)) {
                if (Intrinsics.areEqual(this.distanceTitle, that.distanceTitle)) {
                    if (Intrinsics.areEqual(this.distance, that.distance)) {
                        z = true;
                    } else {
                        z = false;
                    }
                    if (z) {
                        if (this.hasTargetLocation == that.hasTargetLocation) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the field hashes in field order with the usual multiplier of 31. The boolean
        // contributes 1231 for true and 1237 for false, as Boolean.hashCode does: if every other
        // hash were 0 and hasTargetLocation were true, the result would be 1231. Each reference
        // field is dereferenced, so all four must be non-null here.
        return (((this.destinationLatLng.hashCode() + (this.currentLatLng.hashCode() * 31)) * 31 + this.distanceTitle.hashCode()) * 31 + this.distance.hashCode()) * 31 + (this.hasTargetLocation ? 1231 : 1237);
    }

    public final String toString() {
        return "CompassDataView(currentLatLng=" + this.currentLatLng + ", destinationLatLng=" + this.destinationLatLng + ", distanceTitle=" + this.distanceTitle + ", distance=" + this.distance + ", hasTargetLocation=" + this.hasTargetLocation + ")";
    }
}

/*
 * Groups the drawn pieces of one segment on a map, its two end markers and the line between them,
 * into a value that is compared and hashed by those three objects.
 */
package app.measure;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public final class MapSegment {

    public final Marker startMarker;

    public final Marker endMarker;

    public final Polyline polyline;

    /**
     * Nothing is null-checked here; equals tolerates null fields, but hashCode does not.
     */
    public MapSegment(Marker startMarker, Marker endMarker, Polyline polyline) {
        this.startMarker = startMarker;
        this.endMarker = endMarker;
        this.polyline = polyline;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MapSegment)) {
            return false;
        }
        MapSegment mapSegment = (MapSegment) object;
        if (!Intrinsics.areEqual(startMarker, mapSegment.startMarker)) {
            return false;
        }
        if (!Intrinsics.areEqual(endMarker, mapSegment.endMarker)) {
            return false;
        }
        if (!Intrinsics.areEqual(polyline, mapSegment.polyline)) {
            return false;
        }
        return true;
    }

    /**
     * Combines startMarker, endMarker and polyline in that order with factor 31. All three are
     * dereferenced, so a segment with any of them null cannot be hashed.
     */
    public final int hashCode() {
        return this.polyline.hashCode() + ((this.endMarker.hashCode() + (this.startMarker.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "MapSegment(startMarker=" + this.startMarker + ", endMarker=" + this.endMarker + ", polyline=" +
                this.polyline + ")";
    }
}

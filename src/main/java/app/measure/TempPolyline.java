/*
 * Ties a Maps Polyline and a Marker together as one Removable, so both can be taken off the map
 * with a single remove call. Equality and hashing go by those two map objects.
 */
package app.measure;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import kotlin.jvm.internal.Intrinsics;

public final class TempPolyline implements Removable {

    public final Polyline polyline;
    public final Marker marker;

    /**
     * Neither argument is checked, but remove and hashCode dereference both, so each must be
     * non-null.
     */
    public TempPolyline(Polyline polyline, Marker marker) {
        this.polyline = polyline;
        this.marker = marker;
    }

    @Override
    public void remove() {
        // The polyline is removed first. If that call throws, the marker stays on the map.
        polyline.remove();
        marker.remove();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof TempPolyline)) return false;

        TempPolyline that = (TempPolyline) o;

        if (!Intrinsics.areEqual(polyline, that.polyline)) return false;
        if (!Intrinsics.areEqual(marker, that.marker)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = polyline.hashCode();
        result = 31 * result + marker.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "TempPolyline(" +
                "polyline=" + polyline + ", " +
                "marker=" + marker + ")";
    }

}

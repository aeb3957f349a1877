/*
 * Snapshot of measurement screen state: an optional saved measurement, an optional current point
 * and the set of segments. EMPTY starts with neither and an empty set. New states come from copy,
 * which builds a fresh instance instead of changing an existing one.
 */
package app.measure;

import app.location.LatLng2;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementsState {
    /**
     * The empty set is one HashSet instance shared by every reference to EMPTY.
     */
    public static final MeasurementsState EMPTY = new MeasurementsState(
            null,
            null,
            new HashSet<>());
    public final SavedMeasurementWithSegments savedMeasurement;
    public final LatLng2 currentPoint;
    public final Set<Segment> segments;

    public MeasurementsState(SavedMeasurementWithSegments savedMeasurementWithSegments, LatLng2 latLng2,
                             Set<Segment> segments) {
        this.savedMeasurement = savedMeasurementWithSegments;
        this.currentPoint = latLng2;
        this.segments = segments;
    }

    /**
     * Each bit of i2 chooses between the existing field and the argument. Bit 1 keeps
     * savedMeasurement (clear gives null), bit 2 keeps currentPoint over latLng2, and bit 4 keeps
     * segments over the given set. For example, copy(s, p, null, 4) yields a null
     * savedMeasurement, currentPoint p and the segments of s.
     */
    public static MeasurementsState copy(MeasurementsState measurementsState, LatLng2 latLng2, Set segments, int i2) {
        SavedMeasurementWithSegments savedMeasurementWithSegments;
        if ((i2 & 1) != 0) {
            savedMeasurementWithSegments = measurementsState.savedMeasurement;
        } else {
            savedMeasurementWithSegments = null;
        }
        LatLng2 latLng22 = latLng2;
        if ((i2 & 2) != 0) {
            latLng22 = measurementsState.currentPoint;
        }
        if ((i2 & 4) != 0) {
            segments = measurementsState.segments;
        }
        // Dereferences the source state, so a null one fails here. The resulting segments must be
        // non-null, or checkNotNullParameter throws.
        measurementsState.getClass();
        Intrinsics.checkNotNullParameter(segments, "segments");
        return new MeasurementsState(savedMeasurementWithSegments, latLng22, segments);
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MeasurementsState)) {
            return false;
        }
        MeasurementsState measurementsState = (MeasurementsState) object;
        if (!Intrinsics.areEqual(this.savedMeasurement, measurementsState.savedMeasurement)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.currentPoint, measurementsState.currentPoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.segments, measurementsState.segments)) {
            return false;
        }
        return true;
    }

    /**
     * A null savedMeasurement or currentPoint contributes 0. The terms are combined with factor 31
     * in the same field order that equals uses.
     */
    public final int hashCode() {
        int iHashCode;
        SavedMeasurementWithSegments savedMeasurementWithSegments = this.savedMeasurement;
        int i2 = 0;
        if (savedMeasurementWithSegments == null) {
            iHashCode = 0;
        } else {
            iHashCode = savedMeasurementWithSegments.hashCode();
        }
        int i3 = iHashCode * 31;
        LatLng2 latLng2 = this.currentPoint;
        if (latLng2 != null) {
            i2 = latLng2.hashCode();
        }
        return this.segments.hashCode() + ((i3 + i2) * 31);
    }

    public final String toString() {
        return "MeasurementsState(savedMeasurement=" + this.savedMeasurement + ", currentPoint=" + this.currentPoint +
                ", segments=" + this.segments + ")";
    }
}

/*
 * Summarizes an unsaved measurement held as a list of segments. The count is the list size. The
 * total displacement is recomputed on every call by summing the distance from each segment's start
 * to its end.
 */
package app.measure;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewMeasurement implements SegmentSummary {
    public final List<Segment> segments;

    public NewMeasurement(List<Segment> segments) {
        this.segments = segments;
    }

    public final int getNumberOfSegments() {
        return this.segments.size();
    }

    /**
     * An empty list gives 0.0. Duplicate entries are each added, because this iterates the list
     * rather than a set.
     */
    public final double getTotalDisplacement() {
        Iterator<Segment> it = this.segments.iterator();
        double total = 0.0;
        while (it.hasNext()) {
            Segment segment = it.next();
            total += segment.startLatLng.distanceTo(segment.endLatLng);
        }
        return total;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NewMeasurement)) {
            return false;
        }
        NewMeasurement newMeasurement = (NewMeasurement) object;
        if (!Intrinsics.areEqual(this.segments, newMeasurement.segments)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.segments.hashCode();
    }

    public final String toString() {
        return "NewMeasurement(segments=" + this.segments + ")";
    }
}

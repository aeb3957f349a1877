/*
 * Holds the current MeasurementsState and edits it by building new state values rather than
 * changing the old one: segments are copied into a fresh set, altered, and passed to
 * MeasurementsState.copy. Each mutating call replaces state, updates the modified flag and then
 * notifies every registered listener synchronously, so listeners read the new state. setState and
 * clear reset modified, while point and segment edits set it, so hasChanges means the store was
 * edited since the last load or clear.
 */
package measurement;

import app.location.LatLng2;
import app.measure.MeasurementsState;
import app.measure.Segment;
import app.measure.SegmentPoint;

import kotlinx.datetime.Instant;

import kotlin.collections.CollectionsKt;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


public final class MeasurementStoreImpl implements MeasurementStore {
    /**
     * Because this is a HashSet, registering the same listener twice has no extra effect, and
     * notification order is unspecified.
     */
    public final HashSet listeners;
    public boolean modified;
    public MeasurementsState state;

    public MeasurementStoreImpl() {
        this.listeners = new HashSet();
        this.state = MeasurementsState.EMPTY;
    }

    @Override // measurement.MeasurementStore
    public void setState(MeasurementsState state) {
        this.state = state;
        this.modified = false;
        notifyListeners();
    }

    @Override // measurement.MeasurementStore
    public MeasurementsState getState() {
        return this.state;
    }

    @Override // measurement.MeasurementStore
    public void addListener(MeasurementsListener onMeasurementsStateChangedListener) {
        Intrinsics.checkNotNullParameter(onMeasurementsStateChangedListener, "onMeasurementsStateChangedListener");
        this.listeners.add(onMeasurementsStateChangedListener);
    }

    @Override // measurement.MeasurementStore
    public void removeListener(MeasurementsListener onMeasurementsStateChangedListener) {
        Intrinsics.checkNotNullParameter(onMeasurementsStateChangedListener, "onMeasurementsStateChangedListener");
        this.listeners.remove(onMeasurementsStateChangedListener);
    }

    @Override // measurement.MeasurementStore
    public boolean addPoint(LatLng2 latLng) {
        MeasurementsState newState;
        LatLng2 currentPoint = this.state.currentPoint;
        // The first point has nothing to join, so it is only stored as the current point and the
        // call reports success.
        if (currentPoint == null) {
            newState = MeasurementsState.copy(this.state, latLng, null, 5);
        } else {
            java.time.Instant instant = java.time.Instant.now();
            Instant createDate = new Instant(instant);
            Segment segment = new Segment(currentPoint, latLng, createDate);
            // Points closer than this are not turned into a segment
            if (segment.startLatLng.distanceTo(segment.endLatLng) < 1.0d) {
                // A rejected point leaves the state, the modified flag and the listeners
                // untouched, and the caller sees false.
                return false;
            }
            Set mutableSet = CollectionsKt.toMutableSet(this.state.segments);
            // Because segments are held in a set, adding a segment equal to one already present
            // leaves the set unchanged, yet the call still counts as a change.
            mutableSet.add(segment);
            Unit unit = Unit.INSTANCE;
            newState = MeasurementsState.copy(this.state, null, mutableSet, 1);
        }
        this.state = newState;
        this.modified = true;
        notifyListeners();
        return true;
    }

    @Override // measurement.MeasurementStore
    public void removeSegment(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        Set mutableSet = CollectionsKt.toMutableSet(this.state.segments);
        // Removing a segment that is not in the set still marks the store modified and notifies
        // listeners.
        mutableSet.remove(segment);
        Unit unit = Unit.INSTANCE;
        this.state = MeasurementsState.copy(this.state, null, mutableSet, 3);
        this.modified = true;
        notifyListeners();
    }

    @Override // measurement.MeasurementStore
    public void replaceSegment(SegmentPoint segmentPoint, LatLng2 latLng) {
        Set mutableSet = CollectionsKt.toMutableSet(this.state.segments);
        Segment segment = segmentPoint.segment;
        mutableSet.remove(segment);
        // The moved end takes the new location and the other end is kept. With start true the
        // segment becomes latLng to the old end; otherwise it becomes the old start to latLng. The
        // original createDate is carried over.
        LatLng2 point1 = segmentPoint.start ? latLng : segment.startLatLng;
        if (segmentPoint.start) {
            latLng = segment.endLatLng;
        }
        mutableSet.add(new Segment(point1, latLng, segment.createDate));
        this.state = MeasurementsState.copy(this.state, null, mutableSet, 3);
        this.modified = true;
        notifyListeners();
    }

    @Override // measurement.MeasurementStore
    public void clear() {
        this.state = MeasurementsState.EMPTY;
        this.modified = false;
        notifyListeners();
    }

    @Override // measurement.MeasurementStore
    public boolean hasChanges() {
        return this.modified;
    }

    public final void notifyListeners() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((MeasurementStore.MeasurementsListener) it.next()).onMeasurementsChanged();
        }
    }
}

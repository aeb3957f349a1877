/*
 * Contract for a store of measurement state. Points and segments can be added, moved or removed,
 * whole states can be loaded or cleared, and registered listeners hear about each change.
 */
package measurement;

import app.location.LatLng2;
import app.measure.MeasurementsState;
import app.measure.Segment;
import app.measure.SegmentPoint;

public interface MeasurementStore {

    public interface MeasurementsListener {
        void onMeasurementsChanged();
    }

    boolean addPoint(LatLng2 latLng2);

    void addListener(MeasurementsListener measurementsListener);

    void clear();

    MeasurementsState getState();

    boolean hasChanges();

    void removeListener(MeasurementsListener measurementsListener);

    void removeSegment(Segment segment);

    void replaceSegment(SegmentPoint segmentPoint, LatLng2 latLng2);

    void setState(MeasurementsState measurementsState);
}

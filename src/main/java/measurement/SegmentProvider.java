/*
 * Exposes measurement segments as a SharedFlow and lets callers remove one.
 */
package measurement;

import app.measure.Segment;

import kotlinx.coroutines.flow.SharedFlow;

public interface SegmentProvider {
    SharedFlow<Segment> getSegments();

    void removeSegment(Segment segment);
}

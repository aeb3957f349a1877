package measurement;

import app.measure.Segment;

import uh.c0_2;

/**
 * Exposes the measured segments and lets a caller delete one.
 */
public interface SegmentProvider {
    c0_2 getSegments();

    void removeSegment(Segment segment);
}

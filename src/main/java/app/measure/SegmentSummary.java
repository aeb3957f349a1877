/*
 * Common view of a measurement's segment count and summed displacement.
 */
package app.measure;

public interface SegmentSummary {

    public int getNumberOfSegments();

    public double getTotalDisplacement();
}

/*
 * Immutable holder that keeps a segment's formatted texts next to the Segment they were made from.
 * Each field is set once in the constructor, with no checks.
 */
package model;

import app.location.LatLngString;
import app.measure.Segment;

/**
 * Texts of one segment: its two ends, its date and its length.
 */
public final class EndLocationState {
    public final LatLngString start;
    public final LatLngString end;
    public final String date;
    public final String distance;
    public final Segment segment;

    public EndLocationState(LatLngString start, LatLngString end, String date, String distance, Segment segment) {
        this.start = start;
        this.end = end;
        this.date = date;
        this.distance = distance;
        this.segment = segment;
    }
}

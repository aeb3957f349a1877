/*
 * Immutable holder of the preformatted total and count texts, kept with the SegmentSummary they
 * describe; nothing is recomputed here.
 */
package model;

import app.measure.SegmentSummary;

/**
 * Total displacement and segment count as texts, with the summary they come from.
 */
public final class ValueModel {
    public final String value;
    public final String count;
    public final SegmentSummary summary;

    public ValueModel(String value, String count, SegmentSummary summary) {
        this.value = value;
        this.count = count;
        this.summary = summary;
    }
}

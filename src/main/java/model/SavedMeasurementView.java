/*
 * Immutable row of preformatted texts for one saved measurement, paired with the SavedSummary they
 * describe. A caller can reach the record through it without reading the strings back, and the
 * values are taken as given.
 */
package model;

import app.measure.SavedSummary;

/**
 * Texts of one saved measurement as the list and the exports show them.
 */
public final class SavedMeasurementView {
    public final String name;
    public final String date;
    public final String totalDisplacement;
    public final String numberOfSegments;
    public final SavedSummary measurement;

    public SavedMeasurementView(String name, String date, String totalDisplacement, String numberOfSegments, SavedSummary measurement) {
        this.name = name;
        this.date = date;
        this.totalDisplacement = totalDisplacement;
        this.numberOfSegments = numberOfSegments;
        this.measurement = measurement;
    }
}

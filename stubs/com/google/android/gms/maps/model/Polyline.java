// Stand-in for com.google.android.gms.maps.model.Polyline (play-services-maps), kept off the class path.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** A polyline on the stand-in map; equal only to itself. */
public final class Polyline {
    private final Runnable onRemove;
    private List<LatLng> points;
    private int color;
    private final boolean clickable;
    private final List<PatternItem> pattern;
    private Object tag;

    /** Made by the stand-in GoogleMap.addPolyline, which passes what to do on remove. */
    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.clickable = options.isClickable();
        // The pattern list is kept as given, so later changes to it show here; the SDK takes the
        // options when the line is added.
        this.pattern = options.getPattern();
    }

    /** A copy of the vertices. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isClickable() {
        return clickable;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        onRemove.run();
    }

    @Override
    public String toString() {
        return "Polyline{points=" + points + ", color=" + Integer.toHexString(color) + "}";
    }
}

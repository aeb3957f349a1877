// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps), kept off the class path.
package com.google.android.gms.maps.model;

/** A marker on the stand-in map; equal only to itself. */
public final class Marker {
    private final MarkerOptions options;
    private final Runnable onShowInfoWindow;
    private final Runnable onRemove;
    private LatLng position;
    private Object tag;
    private boolean infoWindowShown;

    /** Made by the stand-in GoogleMap.addMarker, which passes what to do on showInfoWindow and remove. */
    public Marker(MarkerOptions options, Runnable onShowInfoWindow, Runnable onRemove) {
        this.options = options;
        this.onShowInfoWindow = onShowInfoWindow;
        this.onRemove = onRemove;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        if (latLng == null) throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        position = latLng;
    }

    /**
     * Read live from the options, so later changes to that MarkerOptions alter title, draggable
     * and alpha; the SDK copies the options when the marker is added.
     */
    public String getTitle() {
        return options.getTitle();
    }

    public boolean isDraggable() {
        return options.isDraggable();
    }

    public float getAlpha() {
        return options.getAlpha();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Only a marker with a title has an info window; showing it hides the map's other one. */
    public void showInfoWindow() {
        if (getTitle() == null) return;
        onShowInfoWindow.run();
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        onRemove.run();
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", title=" + getTitle() + "}";
    }
}

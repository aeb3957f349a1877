/*
 * Contract for the map styling values: two status colours, start, end and placeholder marker
 * images, and the line colour.
 */
package app.map2;

import com.google.android.gms.maps.model.BitmapDescriptor;

public interface MarkerStyles {

    public int getSuccessColor();

    public int getErrorColor();

    public BitmapDescriptor getStartMarker();

    public BitmapDescriptor getEndMarker();

    public BitmapDescriptor getPlaceholderMarker();

    /** Colour of the segment lines. */
    public int getLineColor();
}

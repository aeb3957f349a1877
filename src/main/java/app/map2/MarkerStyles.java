package app.map2;

import yb.b_2;

/**
 * Colours and marker icons for the start, end and placeholder points.
 */
public interface MarkerStyles {

    public int getSuccessColor();

    public int getErrorColor();

    public b_2 getStartMarker();

    public b_2 getEndMarker();

    public b_2 getPlaceholderMarker();
}

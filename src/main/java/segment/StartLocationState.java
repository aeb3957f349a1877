/*
 * Immutable pair of the live segment's length text and its start position, set once in the
 * constructor.
 */
package segment;

import app.location.LatLngString;

/**
 * Texts of the live segment on the plain view: its length and its start point.
 */
public final class StartLocationState {
    public final String primaryText;
    public final LatLngString latLng;

    public StartLocationState(String primaryText, LatLngString latLng) {
        this.primaryText = primaryText;
        this.latLng = latLng;
    }
}

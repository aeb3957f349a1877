/*
 * Immutable holder that pairs the current fix's position and accuracy texts with the GeoLocation
 * behind them; the fields are set once and not checked.
 */
package segment;

import app.location.GeoLocation;
import app.location.LatLngString;

/**
 * Texts of the current fix on the plain view: its position and accuracy, with the fix itself
 * (null while there is none).
 */
public final class EndLocationState {
    public final LatLngString latLng;
    public final String primaryText;
    public final GeoLocation location;

    public EndLocationState(LatLngString latLng, String primaryText, GeoLocation location) {
        this.latLng = latLng;
        this.primaryText = primaryText;
        this.location = location;
    }
}

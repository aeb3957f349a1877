/*
 * Turns a LatLng2 into a pair of formatted coordinate strings.
 */
package geo.utm;

import app.location.LatLng2;
import app.location.LatLngString;

public interface CoordinateConverter {
    LatLngString convert(LatLng2 latLng);
}

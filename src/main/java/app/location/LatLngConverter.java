/*
 * Turns a position into a pair of display strings. Default writes each coordinate with six
 * decimals, always with a dot because it formats with Locale.ROOT.
 */
package app.location;

import java.util.Locale;

/**
 * Turns a position into display text.
 */
public interface LatLngConverter {
    LatLngString toLatLngString(LatLng2 latLng);

    /**
     * Decimal degrees with six places, e.g. 52.229700 and 21.012200.
     */
    LatLngConverter Default = latLng -> new LatLngString(
            String.format(Locale.ROOT, "%.6f", latLng.latitude),
            String.format(Locale.ROOT, "%.6f", latLng.longitude));
}

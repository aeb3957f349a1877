/*
 * Parses both text halves of a position into one LatLng2, with one Double for each half.
 */
package converters;

import app.geo.CoordinateConverter;
import app.location.LatLng2;
import app.location.LatLngString;

/**
 * Coordinates typed as decimal degrees, e.g. "52.2297" and "-21.0122" (a comma is taken as the
 * decimal separator too). Throws NumberFormatException for other text, so the next converter is
 * tried.
 */
public final class DecimalCoordinateConverter implements CoordinateConverter {
    @Override
    public LatLng2 convert(LatLngString latLng) {
        return new LatLng2(parse(latLng.latitude), parse(latLng.longitude));
    }

    /**
     * Each text is trimmed and its commas become dots. So " 52,2297 " gives 52.2297, while
     * "1,234.5" becomes "1.234.5" and throws. A null text fails in trim with NullPointerException
     * instead.
     */
    private static double parse(String value) {
        return Double.parseDouble(value.trim().replace(',', '.'));
    }
}

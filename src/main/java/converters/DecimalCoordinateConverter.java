package converters;

import app.geo.CoordinateConverter;
import app.location.LatLng2;
import app.location.LatLngString;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decimal degrees, e.g. "52.5" and "-13.25"; the first converter the typed text is tried with.
 */
public final class DecimalCoordinateConverter implements CoordinateConverter {
    @Override
    public LatLng2 convert(LatLngString latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // A text that is no number throws NumberFormatException, so the next converter is tried.
        return new LatLng2(Double.parseDouble(latLng.latitude.trim()), Double.parseDouble(latLng.longitude.trim()));
    }
}

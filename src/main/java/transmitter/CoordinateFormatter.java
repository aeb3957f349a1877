/*
 * Stateless function object, shared through INSTANCE, that turns a LatLng2 into coordinate text
 * for KML.
 */
package transmitter;

import app.location.LatLng2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CoordinateFormatter extends Lambda implements Function1 {
    public static final CoordinateFormatter INSTANCE = new CoordinateFormatter();

    public CoordinateFormatter() {
        super(1);
    }

    // KML expects "longitude,latitude"
    @Override
    public final Object invoke(Object obj) {
        LatLng2 latLng = (LatLng2) obj;
        Intrinsics.checkNotNullParameter(latLng, "it");
        // Uses Java's default double-to-text conversion, so longitude 13.4 and latitude 52.5 give
        // "13.4,52.5".
        return latLng.longitude + "," + latLng.latitude;
    }
}

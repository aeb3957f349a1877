/*
 * Turns a possibly null GeoLocation into an EndLocationState holding the formatted position, an
 * accuracy text and the location itself. Both formatting steps go through the view model's
 * locationTracker, which must be a MeasurementMapper.
 */
package evmelin;

import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinViewModelImpl;

import app.location.Coordinate;
import app.location.GeoLocation;
import app.location.LatLng2;
import app.location.LatLngString;
import app.measure2.MeasurementMapper;
import app.measure2.UnitFormatter;

import segment.EndLocationState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EvmeLinItemMapper extends Lambda implements Function1 {
    public final EvmeLinViewModelImpl evmeLinViewModelImpl;

    public EvmeLinItemMapper(EvmeLinViewModelImpl evmeLinViewModelImpl) {
        super(1);
        this.evmeLinViewModelImpl = evmeLinViewModelImpl;

    }

    @Override // hh.l_2
    public final Object invoke(Object o) {
        GeoLocation location = (GeoLocation) o;
        Coordinate accuracyCoordinate;
        Number accuracyValue;
        MeasurementMapper measurementMapper = (MeasurementMapper) evmeLinViewModelImpl.locationTracker;
        // Stays null when location or its coordinate is missing, and formatLatLng still receives
        // it.
        LatLng2 latLng = null;
        if (location != null) {
            measurementMapper.getClass();
            Coordinate coordinate = location.coordinate;
            if (coordinate != null) {
                latLng = coordinate.latLng;
            }

        }
        LatLngString item = measurementMapper.formatLatLng(latLng);
        // Kept when location, coordinate or accuracy is null.
        String accuracyText = "-";
        if (location != null && (accuracyCoordinate = location.coordinate) != null
                && (accuracyValue = accuracyCoordinate.accuracy) != null) {
            // The accuracy Number is widened to double and formatted as a distance by the mapper's
            // formatter, which must be a UnitFormatter.
            accuracyText = ((UnitFormatter) measurementMapper.formatter).formatDistance(accuracyValue.doubleValue());
        }
        return new EndLocationState(item, accuracyText, location);
    }
}

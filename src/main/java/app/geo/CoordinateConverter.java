package app.geo;

import app.location.LatLng2;
import app.location.LatLngString;

/**
 * Конвертер широты, долготы.
 */
public interface CoordinateConverter {

    /**
     * Преобразование пары широты и долготы.
     * @param latLng Широта, долгота
     */
    LatLng2 convert(LatLngString latLng);
}

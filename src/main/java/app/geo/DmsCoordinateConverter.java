package app.geo;

import android.location.Location;

import java.util.Locale;

import app.location.LatLng2;
import app.location.LatLngString;

import app.regex.i_2;
import app.regex.o_2;

/**
 * Представление градусов, минут, секунд и их долей.
 * Разделитель полей не является существенным для преобразования.
 */
public final class DmsCoordinateConverter implements CoordinateConverter {
    @Override
    public LatLng2 convert(LatLngString latLng) {
        ih.i_2.f(latLng, "latLng");
        return new LatLng2(parseDegrees(latLng.latitude), parseDegrees(latLng.longitude));
    }

    /**
     * Приведение к единому формату для исп. Location.
     * @param degrees строка с координатой
     */
    public static double parseDegrees(String degrees) {
        // Upper-casing with Locale.ROOT comes first, so lower-case hemisphere letters are matched
        // regardless of device locale.
        String upperCase   = degrees.toUpperCase(Locale.ROOT);
        String decimal     = i_2.A0(upperCase,   ",", ".");
        String noSpaces    = i_2.A0(decimal,     " ", "");
        String north       = i_2.A0(noSpaces,    "N", "+");
        String east        = i_2.A0(north,       "E", "+");
        String south       = i_2.A0(east,        "S", "-");
        String west        = i_2.A0(south,       "W", "-");
        String degreeSign  = i_2.A0(west,        "°", ":");
        String minuteSign  = i_2.A0(degreeSign,  "'", ":");
        String secondSign  = i_2.A0(minuteSign,  "\"", ":");
        String normalized  = secondSign;
        // Example: "N 55° 45,5'" reaches this check as "+55:45.5:".
        if (i_2.v0(secondSign, ":")) {
            int lastIndex = normalized.length() - 1;
            if (lastIndex < 0) {
                lastIndex = 0;
            }
            normalized = o_2.h1(normalized, lastIndex);
        }
        // Location.convert throws IllegalArgumentException when the text fits none of its accepted
        // forms.
        return Location.convert(normalized);
    }
}

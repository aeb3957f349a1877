/*
 * Converts one coordinate written in degrees, minutes and seconds with hemisphere letters into a
 * signed decimal degree value. convert runs the same static parseDegrees routine on the latitude
 * text and on the longitude text independently, and parseDegrees only rewrites the text into the
 * colon-separated form before Android's Location.convert parses it. No state is kept between
 * calls.
 */
package app.geo;

import android.location.Location;

import java.util.Locale;

import app.location.LatLng2;
import app.location.LatLngString;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Представление градусов, минут, секунд и их долей.
 * Разделитель полей не является существенным для преобразования.
 */
public final class DmsCoordinateConverter implements CoordinateConverter {
    @Override
    public LatLng2 convert(LatLngString latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // Each axis is parsed on its own, so a failure in either text aborts the whole conversion.
        return new LatLng2(parseDegrees(latLng.latitude), parseDegrees(latLng.longitude));
    }

    /**
     * Приведение к единому формату для исп. Location.
     * @param degrees строка с координатой
     */
    public static double parseDegrees(String degrees) {
        // Example: "n55°45'20.5\"" is upper-cased, then 'N' becomes '+', and the three marks
        // become ':', giving "+55:45:20.5:".
        String upperCase   = degrees.toUpperCase(Locale.ROOT);
        String decimal     = StringsKt.replace(upperCase,   ",", ".", false);
        String noSpaces    = StringsKt.replace(decimal,     " ", "", false);
        String north       = StringsKt.replace(noSpaces,    "N", "+", false);
        String east        = StringsKt.replace(north,       "E", "+", false);
        String south       = StringsKt.replace(east,        "S", "-", false);
        String west        = StringsKt.replace(south,       "W", "-", false);
        String degreeSign  = StringsKt.replace(west,        "°", ":", false);
        String minuteSign  = StringsKt.replace(degreeSign,  "'", ":", false);
        String secondSign  = StringsKt.replace(minuteSign,  "\"", ":", false);
        String normalized  = secondSign;
        // A closing mark leaves one trailing ':', which is removed once, so "+55:45:20.5:" becomes
        // "+55:45:20.5" before parsing.
        if (StringsKt.endsWith(secondSign, ":", false)) {
            int lastIndex = normalized.length() - 1;
            if (lastIndex < 0) {
                lastIndex = 0;
            }
            normalized = StringsKt.take(normalized, lastIndex);
        }
        return Location.convert(normalized);
    }
}

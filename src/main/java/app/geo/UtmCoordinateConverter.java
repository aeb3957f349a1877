/*
 * Turns a grid reference split over two texts into latitude and longitude in degrees. The latitude
 * text carries zone digits, a band letter and the easting, and the longitude text carries the
 * northing after its first non-digit character. convert strips and upper-cases both texts, splits
 * them, and picks the hemisphere from the band letter. It then runs a series expansion from the
 * scaled northing to a foot latitude, and applies further series terms for latitude and longitude.
 * The public fields keep intermediate values of the most recent call and are overwritten on each
 * call.
 */
package app.geo;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import app.location.LatLng2;
import app.location.LatLngString;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public class UtmCoordinateConverter implements CoordinateConverter {

    /**
     * Written by convert and kept after it returns, so they show the intermediates of the last
     * conversion only.
     */
    public double easting, northing, footLatitude, tanFootLatitude;
    /* Слагаемые ряда для поправки широты. */
    public double latitudeTerm2, latitudeTerm4, latitudeTerm6;

    @Override
    public LatLng2 convert(LatLngString latLng) {

        Intrinsics.checkNotNullParameter(latLng, "latLng");

        // Spaces are removed and letters upper-cased, so "33 t 500000" is read like "33T500000".
        String la = StringsKt.replace(latLng.latitude, " ", "", false);
        Locale root = Locale.ROOT;
        la = la.toUpperCase(root);
        Intrinsics.checkNotNullExpressionValue(la, "toUpperCase(...)");
        String lo = StringsKt.replace(latLng.longitude, " ", "", false);
        lo = lo.toUpperCase(root);
        Intrinsics.checkNotNullExpressionValue(lo, "toUpperCase(...)");
        char letterNorthLatitude;

        int length = la.length();
        int i = 0;
        int N = -1;
        // Finds where the zone digits end. For "33T500000" N becomes 2. Text made only of digits
        // leaves N at -1, and the substring below then throws.
        while (true) {
            if (i >= length) {
                break;
            }
            char ch = la.charAt(i);
            // Число?
            if (Character.isDigit(ch)) {
                i++;
                continue;
            }
            N = i;
            break;
        }
        // E marks the first non-digit of the longitude text. For "N5000000" E is 0 and the
        // northing is 5000000. With no non-digit E stays -1, so the whole text is parsed.
        int E = -1;
        int length2 = lo.length();
        for (i = 0; i < length2; ++i) {
            char ch = lo.charAt(i);
            if (Character.isDigit(ch)) {
                continue;
            }
            E = i;
            break;
        }
        // зона преобразовывается в число
        int zone = Integer.parseInt(StringsKt.substring(la, RangesKt.until(0, N)));
        // буква широтной зоны
        letterNorthLatitude = la.charAt(N);
        // The character right after the zone digits must be a letter. A digit-free zone or a
        // symbol there is rejected.
        if (!Character.isLetter(letterNorthLatitude)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        int N1 = N + 1;
        int length1 = la.length();
        // часть для расчёта
        String eastingPart = StringsKt.substring(la, RangesKt.until(N1, length1));
        // easting берётся в виде числа
        easting = Double.parseDouble(eastingPart);
        int i2 = E + 1;
        northing = Double.parseDouble(StringsKt.substring(lo, RangesKt.until(i2, length2)));
        char northLatitude;
        // Band letters found in this list select the southern hemisphere. Any other letter, such
        // as 'T', selects the northern one.
        int bandIndex = StringsKt.indexOf("ACDEFGHJKLM", letterNorthLatitude, 0, false);
        // южное полушарие
        if (bandIndex >= 0) {
            northLatitude = 'S';
        } else {
            northLatitude = 'N';
        }

        // A southern northing is measured downward from 10000000. The latitude is then computed as
        // if north and negated at the end.
        if (northLatitude == 'S') {
            northing = 10000000 - northing;
        }
        double scaledNorthing = northing / 0.9996;

        double a1 = 1 - Math.pow(0.081819191, 2) / 4;
        double a2 = a1 - 3 * Math.pow(0.081819191, 4) / 64;
        double a3 = a2 - 5 * Math.pow(0.081819191, 6) / 256;
        // The scaled northing divided by the series-corrected constant gives the angle that seeds
        // the foot latitude series.
        double meridArc = scaledNorthing / (6378137 * a3);
        double bb = 1 - 0.006694380015894481;
        double cc = (1 - Math.pow(bb, 0.5)) / (1 + Math.pow(bb, 0.5));
        double b1 = 3 * cc / 2 - 27 * Math.pow(cc, 3) / 32;
        double b2 = 21 * Math.pow(cc, 2) / 16 - 55 * Math.pow(cc, 4) / 32;
        double b3 = 151 * Math.pow(cc, 3) / 96;
        double b4 = 1097 * Math.pow(cc, 4) / 512;
        // Adds sine terms of 2, 4, 6 and 8 times that angle to reach the foot latitude in radians.
        double r1 = meridArc + b1 * Math.sin(2 * meridArc);
        double r2 = r1 + b2 * Math.sin(4 * meridArc);
        double r3 = r2 + b3 * Math.sin(6 * meridArc);
        double r4 = r3 + b4 * Math.sin(8 * meridArc);
        footLatitude = r4;

        // Radius of curvature in the prime vertical.
        double nu = 6378137 / Math.pow(1 - Math.pow(Math.sin(footLatitude) * 0.081819191, 2), 0.5);
        // Radius of curvature in the meridian.
        double rho = 6378137 * bb / Math.pow(1 - Math.pow(Math.sin(footLatitude) * 0.081819191, 2), 1.5);
        // Tangent of the foot latitude scaled by nu / rho.
        tanFootLatitude = Math.tan(footLatitude) * nu / rho;
        // x is the easting offset from 500000, scaled by nu. Points with a larger easting give a
        // negative x.
        double x = (500000 - easting) / (nu * 0.9996);
        double eprime2 = 0.006739497;
        latitudeTerm2 = x * x / 2;
        double tan2 = Math.pow(Math.tan(footLatitude), 2);
        double c1 = Math.pow(Math.cos(footLatitude), 2) * eprime2;
        latitudeTerm4 = Math.pow(x, 4) * (10 * c1 + (3 * tan2 + 5) - 4 * c1 * c1 - 9 * eprime2) / 24;
        latitudeTerm6 = Math.pow(x, 6) * (45 * tan2 * tan2 + (298 * c1 + (90 * tan2 + 61)) - 252 * eprime2 - 3 * c1 * c1) / 720;

        double cubicTerm = Math.pow(x, 3) * (2 * tan2 + 1 + c1) / 6;
        double quinticFactor = Math.pow(tan2, 2) * 24 + (8 * eprime2 + (28 * tan2 + (5 - 2 * c1) - Math.pow(c1, 2) * 3));
        double derLoLong = (x - cubicTerm + Math.pow(x, 5) * quinticFactor / 120) / Math.cos(footLatitude);

        // Results are in radians and are converted to degrees by multiplying by 180 and dividing
        // by pi.
        double Lat2 = (footLatitude - (latitudeTerm2 - latitudeTerm4 + latitudeTerm6) * tanFootLatitude) * 180 / 3.141592653589793;
        // The zone sets the base longitude: zone 33 gives 33 * 6 - 183 = 15, and a zone of 0 or
        // less falls back to 3. The series correction is subtracted from it.
        double Long2 = (zone > 0 ? zone * 6 - 183.0 : 3.0) - derLoLong * 180 / 3.141592653589793;
        if (northLatitude == 'S') {
            Lat2 = -Lat2;
        }
        return new LatLng2(Lat2, Long2);
    }
}

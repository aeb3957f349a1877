/*
 * Formats a position as MGRS by running UtmConverter's projection, then deriving two 100 km square
 * letters and five-digit easting and northing values. Both returned strings share the zone, band
 * and square-letter prefix.
 */
package geo.utm;

import app.location.LatLng2;
import app.location.LatLngString;


public final class MgrsConverter extends UtmConverter {

    // last five digits of the number's remainder below 100000, padded with zeros on the left
    public static String padFiveDigits(double number) {
        double magnitude = 100000;
        // Strips whole 100000 units: 4123456.7 gives 4100000 here, a remainder of 23456.7, and
        // "23456" after the int cast.
        double value = Math.floor(number / magnitude) * magnitude;
        String n = String.format("%d", (int) (number - value));
        // left pad to five
        if (n.length() < 5)
            n = String.format("00000%s", n);
        // Short values are prefixed with five zeros and then cut to the last five characters, so
        // "1234" becomes "000001234" and then "01234".
        return n.substring(n.length() - 5);
    }


    @Override
    public final LatLngString convert(LatLng2 latLng) {
        super.project(latLng.latitude, latLng.longitude);

        int longitudeZone = this.zone;
        // Column letter from the easting's 100 km index plus eight per zone, wrapped to 24. Zone
        // 33 with easting 412345 gives floor(4.12 + 256) = 260, then 260 % 24 = 20, then (20 + 23)
        // % 24 = 19, which is 'V'.
        char l1 = latitudeBands[((int) Math.floor(this.easting / 100000.0 + (longitudeZone - 1) * 8) % 24 + 23) % 24];
        int northingBlock = (int) Math.floor(this.northing / 100000.0);
        double halfZone = longitudeZone / 2.0;
        // even zones shift the row letter by five
        if (halfZone == Math.floor(halfZone))
            northingBlock += 5;
        // Row letter is the northing's 100 km index modulo 20. Northing 5123456 in odd zone 33
        // gives block 51, and 51 - 40 = 11, which is 'L'.
        char l2 = latitudeBands[northingBlock - (int) (Math.floor(northingBlock / 20.0) * 20)];

        String easting = padFiveDigits(this.easting);
        String northing = padFiveDigits(this.northing);

        // mgrs requires 5 digits
        char bandLabel = latitudeBands[this.bandIndex];

        String lngZone = String.valueOf(longitudeZone);
        String prefix = lngZone + bandLabel + ' ' + l1 + l2;

        return new LatLngString(String.join(" ", prefix, easting), String.join(" ", prefix, northing));
    }
}

/*
 * Projects WGS84 latitude and longitude to UTM using the transverse Mercator series. The zone,
 * band index, easting and northing are stored in mutable fields for convert to format. project
 * must run before those fields are read, and each call overwrites the previous result.
 * MgrsConverter reuses project and the same fields to build its grid letters.
 */
package geo.utm;

import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.tan;

import app.location.LatLng2;
import app.location.LatLngString;

// Classic UTM conversion used for both UTM and MGRS
public class UtmConverter implements CoordinateConverter {

    public static final char[] latitudeBands = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S','T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    public final double eccentricity;
    public final double eccentricitySquared;
    public final double secondEccentricitySquared;
    private final double wgs84A = 6378137.0;
    private final double wgs84F = 1 / 298.2572236;
    public int zone;
    public int bandIndex;
    public double northing;
    public double easting;

    public UtmConverter() {
        // The semi-minor axis comes from b = (1 - f) * a. e² = 1 - b²/a², which is about
        // 0.00669438, and the second eccentricity squared is e² / (1 - e²).
        double wgs84B = (1 - wgs84F) * wgs84A;
        this.eccentricity = Math.sqrt(1 - (pow(wgs84B, 2) / pow(wgs84A, 2)));
        this.eccentricitySquared = 1 - (wgs84B / wgs84A) * (wgs84B / wgs84A);
        this.secondEccentricitySquared = eccentricity * eccentricity / (1 - pow(eccentricity, 2));

    }

    public final void project(double latitude, double longitude) {

        double latitudeRad = latitude * Math.PI / 180.0;

        // Zones are 6 degrees wide, starting at -180. Longitude 13.4 gives floor(193.4 / 6) + 1 =
        // 33, and the central meridian below is (33 - 1) * 6 - 180 + 3 = 15.
        double longitudeZone = Math.floor((longitude + 180) / 6) + 1;

        double longitudeOrigin = (longitudeZone - 1) * 6 - 180 + 3;



        // determine latitude band
        double bandIndex=0;
        // 72 to 84 maps to 21 ('X') and 84 and above to 23 ('Z'). From -80 to 72 the index is
        // floor((lat + 80) / 8) + 2, so 52.5 gives 16 + 2 = 18 ('U'). Below -80 it stays 0 ('A').
        if (((latitude >= 72.0) && (latitude < 84.0)))
            bandIndex = 21.0;
        else if ((latitude >= 84.0))
            bandIndex = 23.0;
        else if ((latitude >= -80.0) && (latitude < 72.0))
            bandIndex = Math.floor((latitude + 80) / (double) 8) + 2;

        // convert from spherical to transverse mercator projection
        double n, t, c, a, z, easting, northing;

        // n is the prime-vertical radius of curvature, t is tan² of the latitude, and c is e'²
        // cos² of it. a is the longitude offset from the central meridian in radians, scaled by
        // cos of the latitude.
        n = wgs84A / Math.sqrt(1 - pow(eccentricity * sin(latitudeRad), 2));
        t = pow(tan(latitudeRad), 2);
        c = secondEccentricitySquared * pow(cos(latitudeRad), 2);
        a = cos(latitudeRad) * ((longitude - longitudeOrigin) * Math.PI / 180.0);

        // meridional arc
        double e2 = this.eccentricitySquared;
        double arc = (1.0 - ((e2 * 5.0 / 256.0 + 0.046875) * e2 + 0.25) * e2) * latitudeRad
                - ((e2 * 45.0 / 1024.0 + 0.09375) * e2 + 0.375) * e2 * sin(2.0 * latitudeRad);
        z = ((45.0 * e2 / 1024.0 + 0.05859375) * (e2 * e2) * sin(latitudeRad * 4.0) + arc
                - e2 * e2 * e2 * 0.011393229166666666 * sin(latitudeRad * 6.0)) * wgs84A;

        // 0.9996 is the standard UTM scale factor on the central meridian.
        double k0 = 0.9996;
        double a2 = a * a;
        double t2 = t * t;

        // The 500000 m false easting keeps points west of the central meridian positive.
        easting = (((72.0 * c + (5.0 - 18.0 * t + t2) - secondEccentricitySquared * 58.0) * a2 / 120.0
                + (1.0 - t + c) / 6.0) * a2 + 1.0) * (n * k0 * a) + 500000;

        northing = ((((c * 600.0 + (61.0 - t * 58.0 + t2) - secondEccentricitySquared * 330.0) * a2 / 720.0
                + (4.0 * c * c + (9.0 * c + (5.0 - t))) / 24.0) * a2 + 0.5) * a2 * (tan(latitudeRad) * n) + z) * k0;

        // Southern-hemisphere northings get the 10,000,000 m false northing so they stay positive.
        if (northing < 0)
            northing += 10000000.0;

        this.zone = (int) longitudeZone;
        this.bandIndex = (int) bandIndex;

        this.easting = easting;
        this.northing = northing;
    }

    @Override
    public LatLngString convert(LatLng2 latLng) {
        project(latLng.latitude, latLng.longitude);

        String bandLabel = String.valueOf(latitudeBands[bandIndex]);
        String longitudeZone = String.valueOf(zone);
        // The int casts truncate to whole metres, dropping fractions instead of rounding them.
        String easting = String.valueOf((int) this.easting);
        String northing = String.valueOf((int) this.northing);

        String prefix = longitudeZone + bandLabel;

        return new LatLngString(prefix + " " + easting, prefix + " " + northing);
    }

}

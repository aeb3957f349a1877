/*
 * Uses a fixed table of eight compass points, one for each 45-degree sector.
 */
package com.quanoria.android.apps.gps.compass.lib.android.ui.compass;

/**
 * Formats the compass screen's whole degrees: a heading with its compass point ("45° NE"), an
 * accuracy as plain degrees ("5°").
 */
public final class OrientationFormatter {
  private static final String[] POINTS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

  public final String q(int degrees, boolean withPoint) {
    // Without the point, the value is printed as given and not normalised, so -5 stays "-5°".
    if (!withPoint) {
      return degrees + "°";
    }
    // Brings any int into 0..359: -45 gives 315 and 405 gives 45.
    int heading = ((degrees % 360) + 360) % 360;
    // Each point covers 45 degrees centred on it, so 338 to 22 is N.
    return heading + "° " + POINTS[((heading + 22) / 45) % 8];
  }
}

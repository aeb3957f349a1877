/*
 * Declares the operations a map backend offers to the measuring screens: building an overlay from
 * a Segment, drawing a two-point TempPolyline or a whole route, clearing it, and teardown in
 * onDestroy.
 */
package app.map2;

import java.util.Collection;

import app.measure.MapSegment;
import app.measure.MapType;
import app.measure.Segment;
import app.measure.TempPolyline;

import app.location.LatLng2;

public interface MapController {

    public MapSegment createOverlay(Segment segment);

    public MapType getCamera();

    public void showPoint(com.google.android.gms.maps.GoogleMap mapHost, boolean b);

    public void clearRoute();

    public TempPolyline drawSegment(LatLng2 latLng2, LatLng2 latLng3);

    public void drawRoute(Collection<LatLng2> collection, boolean b);

    public boolean isEnabled();

    public void onDestroy();
}

package app.map2;

import java.util.Collection;

import app.measure.MapSegment;
import app.measure.MapType;
import app.measure.Segment;
import app.measure.TempPolyline;

import models.MLatLng;

/**
 * Drawing and camera operations that a map implementation provides for segments, routes and the
 * user's point.
 */
public interface MapController {

    public MapSegment createOverlay(Segment segment);

    public MapType getCamera();

    public void showPoint(wb.a_2 mapHost, boolean b);

    public void clearRoute();

    public TempPolyline drawSegment(MLatLng latLng2, MLatLng latLng3);

    public void drawRoute(Collection<MLatLng> collection, boolean b);

    public boolean isEnabled();

    public void onDestroy();
}

/*
 * Interface for the map used while measuring. It is configured with a view provider and a
 * PointListener, started, and attached to a MeasurementsState. It is edited by removing the last
 * point or clearing, and can be captured as a Bitmap.
 */
package app.map2;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import app.measure.MapProvider;
import app.measure.MeasurementsState;
import app.measure.SegmentPoint;

import app.location.LatLng2;

public interface RouteMap {

    public int getPointCount();

    public void refresh();

    public void configure(final MapProvider.MapViewProvider provider, final PointListener listener, final boolean b);

    public void start();

    public void attach(final MeasurementsState measurementsState);

    public void clear();

    public void removeLast();

    /**
     * Suspend-style: the Bitmap is delivered through the continuation.
     */
    public Object snapshot(final Continuation<? super Bitmap> continuation);

    public static interface PointListener {
        void onPointAdded(final SegmentPoint segmentPoint, final LatLng2 latLng2);

        void onPointRemoved(final LatLng2 latLng2);
    }
}

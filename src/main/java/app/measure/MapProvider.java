/*
 * Supplies a map to suspending callers: getMap follows the coroutine calling convention. The
 * MapView implementation turns the view's asynchronous ready callback into a continuation through
 * MapReadyCallback.
 */
package app.measure;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.MapView;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public interface MapProvider {

    public Object getMap(Continuation<? super GoogleMap> continuation);

    final class MapViewProvider implements MapProvider {
        public final MapView mapView;

        public MapViewProvider(MapView mapView) {
            this.mapView = mapView;
        }

        @Override
        public final Object getMap(Continuation<? super GoogleMap> continuation) {

            SafeContinuation<GoogleMap> mapContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
            MapReadyCallback callback = new MapReadyCallback(mapContinuation);

            // The map view calls back once its map is ready
            mapView.getMapAsync(callback);

            // If the callback has already fired, this returns the map directly. Otherwise it
            // returns the suspension marker, and the caller resumes when onMapReady runs.
            Object objC = mapContinuation.getOrThrow();
            return objC;
        }
    }
}

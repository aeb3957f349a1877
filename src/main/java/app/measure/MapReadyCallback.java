/*
 * Adapts the map view's ready notification to a coroutine: when the map is ready, it resumes the
 * waiting continuation with that map as the result.
 */
package app.measure;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final Continuation continuation;

    public MapReadyCallback(SafeContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        this.continuation.resumeWith(map);
    }
}

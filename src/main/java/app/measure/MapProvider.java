package app.measure;

import android.os.RemoteException;

import com.google.android.gms.maps.MapView;

public interface MapProvider {

    public Object getMap(yg.d_2<? super wb.a_2> continuation);

    /**
     * Callers must be on the main thread, as the check before the map request states.
     */
    final class MapViewProvider implements MapProvider {
        public final MapView mapView;

        public MapViewProvider(MapView mapView) {
            this.mapView = mapView;
        }

        @Override
        public final Object getMap(yg.d_2<? super wb.a_2> continuation) {

            yg.h_2 mapContinuation = new yg.h_2<>(ih.h_2.C(continuation));
            MapReadyCallback callback = new MapReadyCallback(mapContinuation);

            // Requests the map from the view's delegate, or queues the callback until the delegate exists
            bb.o_2.e("getMapAsync() must be called on the main thread");
            wb.k_2 delegate = mapView.v;
            wb.j_2 delegateMap = delegate.a;
            // If the delegate is not ready, the callback waits in the delegate's queue instead of
            // being sent now.
            if (delegateMap != null) {
                try {
                    delegateMap.b.C1(new wb.i_2(callback));
                } catch (RemoteException e) {
                    throw new ab.g_2(e);
                }
            } else {
                delegate.i.add(callback);
            }

            Object objC = mapContinuation.c();
            zg.a_2 coroutineSingletons = zg.a_2.COROUTINE_SUSPENDED;
            return objC;
        }
    }
}

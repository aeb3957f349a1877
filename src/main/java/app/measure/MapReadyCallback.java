package app.measure;

import wb.a_2;

import yg.h_2;

/**
 * Forwards the map it receives to the continuation it was built with.
 */
public final class MapReadyCallback implements wb.d_2 {
    public final yg.d_2 continuation;

    public MapReadyCallback(h_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void a(a_2 map) {
        this.continuation.j(map);
    }
}

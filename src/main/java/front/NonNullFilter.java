package front;

import app.location.LatLng2;

import hh.l_2;

public final class NonNullFilter extends ih.j_2 implements l_2 {
    public static final NonNullFilter INSTANCE = new NonNullFilter();

    public NonNullFilter() {
        super(1);
    }

    @Override
    public final Object m(Object item) {
        final LatLng2 it = (LatLng2) item;
        // Returns a Boolean; a null item passes the cast and yields false, any non-LatLng2 item
        // throws ClassCastException.
        return it != null;
    }
}

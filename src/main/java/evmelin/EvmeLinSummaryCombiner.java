package evmelin;

import androidx.datastore.preferences.protobuf.i_2;

import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinViewModelImpl;

import app.location.GeoLocation;
import app.location.LatLng2;
import app.measure.Segment;

import bi.g_2;

import hh.p_2;

import ih.j_2;

import j$.time.Instant;

public final class EvmeLinSummaryCombiner extends j_2 implements p_2 {
    public final EvmeLinViewModelImpl evmeLinViewModelImpl;

    public EvmeLinSummaryCombiner(EvmeLinViewModelImpl evmeLinViewModelImpl) {
        super(2);
        this.evmeLinViewModelImpl = evmeLinViewModelImpl;

    }

    @Override // hh.p_2
    public final Object k(Object o, Object o1) {
        // Yields null unless both inputs are non-null.
        GeoLocation location = (GeoLocation) o;
        LatLng2 latLng2 = (LatLng2) o1;
        evmeLinViewModelImpl.getClass();
        Segment segment = null;
        if (latLng2 != null && location != null) {
            Object creator = Segment.CREATOR;
            // coordinate is not null-checked, so a location without one throws here.
            LatLng2 latLng = location.coordinate.latLng;
            g_2.Companion.getClass();
            Instant now = i_2.e("instant(...)");
            // The segment runs from latLng2 to the location's point, stamped with the Instant from
            // i_2.e.
            segment = new Segment(latLng2, latLng, new g_2(now));
        }
        return segment;
    }
}

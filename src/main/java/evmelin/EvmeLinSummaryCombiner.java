/*
 * Two-argument function that combines a GeoLocation and a LatLng2 into a new Segment. It returns
 * null when either input is null, so a segment exists only once both values are known.
 */
package evmelin;

import kotlinx.datetime.Clock;

import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinViewModelImpl;

import app.location.GeoLocation;
import app.location.LatLng2;
import app.measure.Segment;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlinx.datetime.Instant;

public final class EvmeLinSummaryCombiner extends Lambda implements Function2 {
    public final EvmeLinViewModelImpl evmeLinViewModelImpl;

    public EvmeLinSummaryCombiner(EvmeLinViewModelImpl evmeLinViewModelImpl) {
        super(2);
        this.evmeLinViewModelImpl = evmeLinViewModelImpl;

    }

    @Override // hh.p_2
    public final Object invoke(Object o, Object o1) {
        GeoLocation location = (GeoLocation) o;
        LatLng2 latLng2 = (LatLng2) o1;
        evmeLinViewModelImpl.getClass();
        Segment segment = null;
        if (latLng2 != null && location != null) {
            Object creator = Segment.CREATOR;
            // A non-null location must also carry a coordinate; if it is null, this line throws
            // NullPointerException.
            LatLng2 latLng = location.coordinate.latLng;
            Instant now = Clock.System.INSTANCE.now();
            // The segment runs from latLng2 to the location's point, stamped with the current time.
            segment = new Segment(latLng2, latLng, now);
        }
        return segment;
    }
}

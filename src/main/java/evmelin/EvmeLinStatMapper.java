/*
 * One-argument function that maps a Segment through mapSegment on the view model's
 * locationTracker, which must be a MeasurementMapper; the mapped value is returned as it is.
 */
package evmelin;

import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinViewModelImpl;

import app.measure.Segment;
import app.measure2.MeasurementMapper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EvmeLinStatMapper extends Lambda implements Function1 {
    public final EvmeLinViewModelImpl evmeLinViewModelImpl;

    public EvmeLinStatMapper(EvmeLinViewModelImpl evmeLinViewModelImpl) {
        super(1);
        this.evmeLinViewModelImpl = evmeLinViewModelImpl;

    }

    @Override // hh.l_2
    public final Object invoke(Object o) {
        Segment segment = (Segment) o;
        return ((MeasurementMapper) evmeLinViewModelImpl.locationTracker).mapSegment(segment);
    }
}

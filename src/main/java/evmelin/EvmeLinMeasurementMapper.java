/*
 * One-argument function that formats a LatLng2 by passing it, unchecked and possibly null, to
 * formatLatLng on the view model's locationTracker, which must be a MeasurementMapper.
 */
package evmelin;

import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinViewModelImpl;

import app.location.LatLng2;
import app.measure2.MeasurementMapper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class EvmeLinMeasurementMapper extends Lambda implements Function1 {
    public final EvmeLinViewModelImpl evmeLinViewModelImpl;

    public EvmeLinMeasurementMapper(EvmeLinViewModelImpl evmeLinViewModelImpl) {
        super(1);
        this.evmeLinViewModelImpl = evmeLinViewModelImpl;

    }

    @Override // hh.l_2
    public final Object invoke(Object o) {
        LatLng2 point = (LatLng2) o;
        return ((MeasurementMapper) evmeLinViewModelImpl.locationTracker).formatLatLng(point);
    }
}

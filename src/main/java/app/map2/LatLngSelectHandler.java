/*
 * Bound reference to MapManager.onLatLngSelected that turns typed coordinate text into a map
 * point. The text is tried against decimal, degree-minute-second and UTM converters in that order.
 * The first result that is not a failure becomes the point, which goes to the manager's point
 * listener together with the SegmentPoint stored in the bundle. If no converter accepts the text,
 * the manager's fragment shows the wrongFormat message instead.
 */
package app.map2;

import android.os.BaseBundle;
import android.os.Bundle;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.geo.CoordinateConverter;
import converters.DecimalCoordinateConverter;
import app.geo.DmsCoordinateConverter;
import app.geo.UtmCoordinateConverter;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.measure.SegmentPoint;

import app.location.LatLng2;
import app.location.LatLngString;

import app.ui.ext.ExtensionsKt;

public final class LatLngSelectHandler extends FunctionReferenceImpl implements Function2 {
    public LatLngSelectHandler(final Object o) {
        // Arity 2, the manager as bound receiver, and the owner, name and JVM signature of the
        // referenced method.
        super(2, o, MapManager.class, "onLatLngSelected", "onLatLngSelected(Landroid/os/Bundle;Lapp/location/LatLngString;)V", 0);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final BaseBundle bundle = (Bundle)o;
        final LatLngString latLngString = (LatLngString)o2;
        Intrinsics.checkNotNullParameter(bundle, "p0");
        Intrinsics.checkNotNullParameter(latLngString, "p1");
        final MapManager mapManager = (MapManager)this.receiver;
        // Each converter is tried in turn; the first one that parses the text wins
        final Iterator iterator = CollectionsKt.listOf(new CoordinateConverter[]{new DecimalCoordinateConverter(), new DmsCoordinateConverter(), new UtmCoordinateConverter()}).iterator();
        LatLng2 latLng = null;
        while (latLng == null && iterator.hasNext()) {
            final CoordinateConverter converter = (CoordinateConverter)iterator.next();
            Object result;
            try {
                // A converter may signal failure either by returning a Result failure or by
                // throwing; a throw is wrapped into the same failure form so both paths are
                // handled alike below.
                result = converter.convert(latLngString);
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            if (result instanceof Result.Failure) {
                // Failures become null, which keeps the loop running with the next converter.
                result = null;
            }
            latLng = (LatLng2)result;
        }
        if (latLng != null) {
            final RouteMap.PointListener pointListener = mapManager.getPointListener();
            // With no listener set, a parsed point is dropped without any message.
            if (pointListener != null) {
                final Object value = bundle.get("segmentPoint");
                final SegmentPoint segmentPoint = (SegmentPoint)(value instanceof SegmentPoint ? value : null);
                // The bundle must hold a SegmentPoint under segmentPoint; a missing value or one
                // of another type throws.
                if (segmentPoint == null) {
                    throw new IllegalArgumentException("Bundle.getValue(segmentPoint) returned null");
                }
                pointListener.onPointAdded(segmentPoint, latLng);
            }
        } else {
            final String message = mapManager.getFragment().getString(R.string.wrongFormat);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            ExtensionsKt.showInfoMessage(mapManager.getFragment(), message);
        }
        return Unit.INSTANCE;
    }
}

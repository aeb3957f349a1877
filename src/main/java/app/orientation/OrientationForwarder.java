package app.orientation;

import app.model.RoundedOrientation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards device orientation updates to the listener of [OrientationReaderImpl].
 */
public final class OrientationForwarder implements vb.b_2 {
    public final OrientationReaderImpl target;

    public OrientationForwarder(OrientationReaderImpl target) {
        this.target = target;
    }

    @Override
    public final void a(vb.a_2 it) {
        OrientationReaderImpl reader = this.target;
        Intrinsics.checkNotNullParameter(reader, "this$0");
        Intrinsics.checkNotNullParameter(it, "deviceOrientation");
        float angle;
        if ((it.z & 64) != 0) {
            angle = it.B;
        } else {
            angle = it.x;
        }
        if (Float.isNaN(angle)) {
            // Rounding needs a number, so a NaN angle fails here rather than slipping into the
            // range check below.
            throw new IllegalArgumentException("Cannot round NaN value.");
        }

        // Readings of 180 and above are dropped
        Number rounded = Math.round(angle);
        if (rounded.intValue() >= 180) {
            rounded = null;
        }

        RoundedOrientation orientation;
        if (rounded != null) {
            int degrees = rounded.intValue();
            float w = it.w;
            if (Float.isNaN(w)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            orientation = new RoundedOrientation(Math.round(w), degrees);
        } else {
            orientation = null;
        }

        // With no listener set, the update is discarded rather than queued.
        OrientationListener listener = reader.source;
        if (listener != null) {
            listener.onOrientationChanged(orientation);
        }
    }
}

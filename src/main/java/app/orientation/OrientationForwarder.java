/*
 * Converts a fused DeviceOrientation into a RoundedOrientation of whole heading degrees plus whole
 * accuracy degrees and passes it to the reader's current listener, which is looked up on every
 * update. Conical heading accuracy is used when present, otherwise the heading error. A NaN
 * accuracy or heading throws.
 */
package app.orientation;

import app.model.RoundedOrientation;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards device orientation updates to the listener of [OrientationReaderImpl].
 */
public final class OrientationForwarder implements DeviceOrientationListener {
    public final OrientationReaderImpl target;

    public OrientationForwarder(OrientationReaderImpl target) {
        this.target = target;
    }

    @Override
    public final void onDeviceOrientationChanged(DeviceOrientation it) {
        OrientationReaderImpl reader = this.target;
        Intrinsics.checkNotNullParameter(reader, "this$0");
        Intrinsics.checkNotNullParameter(it, "deviceOrientation");
        float angle;
        if (it.hasConicalHeadingAccuracy()) {
            angle = it.getConicalHeadingAccuracyDegrees();
        } else {
            angle = it.getHeadingErrorDegrees();
        }
        if (Float.isNaN(angle)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }

        // Readings of 180 and above are dropped
        Number rounded = Math.round(angle);
        // When the reading is dropped, the listener is still called, with null. For example,
        // accuracy 12.6 and heading 271.4 give RoundedOrientation(271, 13), while accuracy 179.5
        // rounds to 180 and yields null.
        if (rounded.intValue() >= 180) {
            rounded = null;
        }

        RoundedOrientation orientation;
        if (rounded != null) {
            int degrees = rounded.intValue();
            float w = it.getHeadingDegrees();
            if (Float.isNaN(w)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            orientation = new RoundedOrientation(Math.round(w), degrees);
        } else {
            orientation = null;
        }

        // With no listener set, the converted reading is discarded.
        OrientationListener listener = reader.getListener();
        if (listener != null) {
            listener.onOrientationChanged(orientation);
        }
    }
}

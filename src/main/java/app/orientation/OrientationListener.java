package app.orientation;

import app.model.RoundedOrientation;

/**
 * Listener kept in [OrientationReaderImpl.source].
 */
public interface OrientationListener {

    /**
     * Invoked when orientation of the device is changed; receives null when the reading is dropped.
     */
    void onOrientationChanged(RoundedOrientation orientation);
}

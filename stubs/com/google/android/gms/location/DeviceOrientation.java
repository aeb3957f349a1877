// Stand-in for com.google.android.gms.location.DeviceOrientation (play-services-location), kept off the class path.
package com.google.android.gms.location;

/** One reading of the fused orientation provider: heading and its uncertainty, in degrees. */
public final class DeviceOrientation {
    /**
     * This holds the heading only, while the real reading also carries an attitude quaternion and
     * an elapsed-realtime timestamp.
     */
    private final float headingDegrees;
    private final float headingErrorDegrees;
    private final float conicalHeadingAccuracyDegrees;

    /** A NaN conical accuracy means the reading has none. */
    DeviceOrientation(float headingDegrees, float headingErrorDegrees, float conicalHeadingAccuracyDegrees) {
        this.headingDegrees = headingDegrees;
        this.headingErrorDegrees = headingErrorDegrees;
        this.conicalHeadingAccuracyDegrees = conicalHeadingAccuracyDegrees;
    }

    /** Degrees clockwise from north, in [0, 360). */
    public float getHeadingDegrees() {
        return headingDegrees;
    }

    public float getHeadingErrorDegrees() {
        return headingErrorDegrees;
    }

    public boolean hasConicalHeadingAccuracy() {
        return !Float.isNaN(conicalHeadingAccuracyDegrees);
    }

    public float getConicalHeadingAccuracyDegrees() {
        if (!hasConicalHeadingAccuracy()) throw new IllegalStateException("Conical heading accuracy is not available");
        return conicalHeadingAccuracyDegrees;
    }
}

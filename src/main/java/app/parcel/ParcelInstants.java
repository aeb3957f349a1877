/*
 * A Parcel helper that turns the stored java.time.Instant back into a kotlinx Instant.
 */
package app.parcel;

import android.os.Parcel;

import java.io.Serializable;

import kotlinx.datetime.Instant;

/**
 * Reads an instant that writeToParcel stored with writeSerializable.
 */
public final class ParcelInstants {
    public static Instant readInstant(Parcel parcel) {
        Serializable serializable = parcel.readSerializable();
        // A null or any other type throws IllegalArgumentException. The writing side must
        // therefore put exactly a java.time.Instant at this position.
        if (!(serializable instanceof java.time.Instant)) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return new Instant((java.time.Instant) serializable);
    }
}

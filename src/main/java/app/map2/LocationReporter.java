/*
 * Forwards each location from a LocationReader to the callback held in locationCallback, unwrapped
 * to its android Location; reader state changes are accepted and ignored.
 */
package app.map2;

import android.location.Location;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

import app.location.GeoLocation;

import app.location2.LocationReader;
import app.location2.LocationReaderImpl;

import wb.m_2;

public final class LocationReporter implements wb.b_2, LocationReader.LocationListener {

    public final LocationReader client;
    /**
     * Stays null until assigned from outside; updates arriving while it is null are dropped.
     */
    public wb.b_2.a_2 locationCallback;

    public LocationReporter(final LocationReaderImpl locationReader) {
        this.client = locationReader;
    }

    @Override
    public final void onLocationChanged(GeoLocation location) {
        Intrinsics.checkNotNullParameter(location, "location");
        final wb.b_2.a_2 locationCallback = this.locationCallback;
        if (locationCallback != null) {
            // The callback must be an m_2; any other implementation fails this cast with
            // ClassCastException.
            final m_2 listener = (m_2)locationCallback;
            final Location androidLocation = location.androidLocation;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                listener.a.m0(androidLocation);
            } catch (RemoteException e) {
                // A RemoteException is rethrown wrapped in ab.g_2.
                throw new ab.g_2(e);
            }
        }
    }

    @Override
    public final void onStateChanged(LocationReader.ReaderState readerState) {
        Intrinsics.checkNotNullParameter(readerState, "state");
    }
}

/*
 * Turns each GNSS status update into a SatelliteInfo holding the number of satellites reported and
 * how many of them were used in the position fix, and hands it to the callback given at
 * construction.
 */
package app.location4;

import androidx.core.location.GnssStatusCompat;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.location.SatelliteInfo;

public final class SatelliteCountListener extends GnssStatusCompat.Callback {
    public final Function1<SatelliteInfo, Unit> satelliteCountCallback;

    public SatelliteCountListener(final Function1<? super SatelliteInfo, Unit> satelliteCountCallback) {
        this.satelliteCountCallback = (Function1<SatelliteInfo, Unit>)satelliteCountCallback;
    }

    @Override
    public final void onSatelliteStatusChanged(final GnssStatusCompat gnssStatus) {
        Intrinsics.checkNotNullParameter(gnssStatus, "status");
        final int satelliteCount = gnssStatus.getSatelliteCount();
        // Only the size of this list is passed on; for example, 12 satellites with indices 0 to 6
        // used in the fix give SatelliteInfo(12, 7).
        final ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < satelliteCount; ++i) {
            if (gnssStatus.usedInFix(i)) {
                list.add(i);
            }
        }
        final SatelliteInfo satelliteInfo = new SatelliteInfo(satelliteCount, list.size());
        this.satelliteCountCallback.invoke(satelliteInfo);
    }
}

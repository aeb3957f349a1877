/*
 * Adapts the older GpsStatus NMEA listener to a Kotlin callback that takes the timestamp and the
 * sentence, in that order.
 */
package app.location4;

import android.location.GpsStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LegacyNmeaListener implements GpsStatus.NmeaListener {

    public final Function2<Long, String, Unit> callback;

    public LegacyNmeaListener(final Function2<? super Long, ? super String, Unit> function2) {
        this.callback = (Function2<Long, String, Unit>)function2;
    }

    @Override
    public final void onNmeaReceived(final long n, final String s) {
        final Function2<Long, String, Unit> callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$onNmeaMessageListener");
        // A null sentence throws here and never reaches the callback.
        Intrinsics.checkNotNull(s);
        callback.invoke(n, s);
    }
}

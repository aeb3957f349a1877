/*
 * Adapts OnNmeaMessageListener to a Kotlin callback; the platform passes message then timestamp,
 * and the callback gets them swapped to timestamp then message.
 */
package app.location4;

import android.location.OnNmeaMessageListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NmeaMessageListener implements OnNmeaMessageListener {

    public final Function2<Long, String, Unit> callback;

    public NmeaMessageListener(final Function2<? super Long, ? super String, Unit> function2) {
        this.callback = (Function2<Long, String, Unit>)function2;
    }

    @Override
    public final void onNmeaMessage(final String s, final long n) {
        final Function2<Long, String, Unit> callback = this.callback;
        Intrinsics.checkNotNullParameter(callback, "$onNmeaMessageListener");
        // A null message throws here and never reaches the callback.
        Intrinsics.checkNotNull(s);
        callback.invoke(n, s);
    }
}

/*
 * Client builder behind b_2's proxy descriptor. It overrides b rather than a and takes za callback
 * types. It casts the options to c_2 and hands everything to a new nb.a_2, so non-c_2 options
 * throw ClassCastException.
 */
package databinding;

import android.content.Context;
import android.os.Looper;

import za.k_2;

public final class f_2 extends ya.a_2.a_3 {

    @Override
    public final ya.a_2.e b(
            final Context context,
            final Looper looper,
            final bb.d_2 clientSettings,
            final ya.a_2.c_2 apiOptions,
            final za.d_2 connectionCallbacks,
            final k_2 onConnectionFailedListener) {
            return new nb.a_2(
                    context,
                    looper,
                    clientSettings,
                    (c_2) apiOptions,
                    connectionCallbacks,
                    onConnectionFailedListener);
    }
}

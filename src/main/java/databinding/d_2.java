/*
 * Client builder whose a method casts the generic options to a_2.a_3 and passes them, with the
 * context, looper, client settings and both callbacks, to a new ob.k_2. Options of any other type
 * throw ClassCastException at the cast.
 */
package databinding;

import android.content.Context;
import android.os.Looper;

import ob.k_2;

public final class d_2 extends ya.a_2.a_3 {

    @Override
    public final ya.a_2.e a(
            final Context context,
            final Looper looper,
            final bb.d_2 clientSettings,
            final ya.a_2.c_2 apiOptions,
            final ya.e.a_2 connectionCallbacks,
            final ya.e.b_2 onConnectionFailedListener) {
        return new k_2(
                context,
                looper,
                clientSettings,
                (a_2.a_3) apiOptions,
                connectionCallbacks,
                onConnectionFailedListener);
    }
}

/*
 * Client builder behind a_2's sign-in descriptor. Its a method casts the options to
 * GoogleSignInOptions and passes them, with the context, looper, settings and both connection
 * callbacks, to a new g_2. Options of any other type fail the cast with ClassCastException.
 */
package databinding;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import auth.signin.g_2;

public final class e extends ya.a_2.a_3 {

    @Override
    public final ya.a_2.e a(
            final Context context,
            final Looper looper,
            final bb.d_2 clientSettings,
            final ya.a_2.c_2 apiOptions,
            final ya.e.a_2 connectionCallbacks,
            final ya.e.b_2 onConnectionFailedListener) {
        return new g_2(
                context,
                looper,
                clientSettings,
                (GoogleSignInOptions) apiOptions,
                connectionCallbacks,
                onConnectionFailedListener);
    }
}

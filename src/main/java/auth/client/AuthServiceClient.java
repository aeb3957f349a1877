/*
 * Client for a Play services authentication service built on the g_2 base. x gives the binder
 * interface descriptor and y the intent action used to start the service. q turns the IBinder
 * received on connection into an AuthServiceProxy. u hands the base the extras bundle created in
 * the constructor. p reports true only when the client settings carry a non-empty account name and
 * field b of the settings has entries.
 */
package auth.client;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.text.TextUtils;

import bb.d_2;
import bb.g_2;

import auth.google.b_2;
import auth.google.c_2;

import za.k_2;

public final class AuthServiceClient extends g_2 {
    public final Bundle extras;

    public AuthServiceClient(Context context, Looper looper, d_2 clientSettings, c_2 options, za.d_2 connectionCallbacks, k_2 connectionFailedListener) {
        // The constant 16 is passed to the base alongside the settings and the connection
        // listeners.
        super(context, looper, 16, clientSettings, connectionCallbacks, connectionFailedListener);
        this.extras = options == null ? new Bundle() : new Bundle((Bundle) null);
    }

    @Override
    public final boolean E() {
        return true;
    }

    @Override
    public final int i() {
        return 12451000;
    }

    @Override
    public final boolean p() {
        d_2 clientSettings = this.y;
        Account account = clientSettings.a;
        String name = account != null ? account.name : null;
        boolean nameEmpty = TextUtils.isEmpty(name);
        // With no account, or an account whose name is empty, p skips both checks and returns
        // false.
        if (!nameEmpty) {
            if (clientSettings.d.get(b_2.a) != null) {
                throw null;
            }
            if (!clientSettings.b.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final IInterface q(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.internal.IAuthService");
        // Reuses the local interface when the binder is in this process and already an
        // AuthServiceProxy; otherwise it wraps the remote binder.
        return localInterface instanceof AuthServiceProxy ? (AuthServiceProxy) localInterface : new AuthServiceProxy(iBinder);
    }

    @Override
    public final Bundle u() {
        return this.extras;
    }

    @Override
    public final String x() {
        return "com.google.android.gms.auth.api.internal.IAuthService";
    }

    @Override
    public final String y() {
        return "com.google.android.gms.auth.service.START";
    }
}

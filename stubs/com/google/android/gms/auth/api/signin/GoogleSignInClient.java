// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth), kept off the class path.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Starts sign-in with the given options and signs out. */
public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Opens the stand-in sign-in activity, which answers with the device's Google account. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .setAction(SignInHubActivity.ACTION_SIGN_IN)
                .putExtra(SignInHubActivity.EXTRA_OPTIONS, options);
    }

    /** Forgets the signed-in account on this device. */
    public Task<Void> signOut() {
        Storage.getInstance(context).clear();
        return Tasks.forResult(null);
    }

    /** Forgets the account; there is no Google server here to withdraw the grant from. */
    public Task<Void> revokeAccess() {
        Storage.getInstance(context).clear();
        return Tasks.forResult(null);
    }
}

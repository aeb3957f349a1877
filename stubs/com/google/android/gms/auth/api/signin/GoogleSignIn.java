// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth), kept off the class path.
// The account and option classes are the real ones from play-services-base; the signed-in account is kept
// in the library's own Storage.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Google sign-in helpers. */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity.getApplicationContext(), options);
    }

    /** The account of the last sign-in on this device, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    /** The account in the sign-in activity's result, or an ApiException with its status. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInResult result = SignInHubActivity.resultFromIntent(data);
        if (result == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        if (!result.isSuccess() || result.getSignInAccount() == null) {
            return Tasks.forException(new ApiException(result.getStatus()));
        }
        return Tasks.forResult(result.getSignInAccount());
    }
}

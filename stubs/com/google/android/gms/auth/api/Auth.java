// Stand-in for com.google.android.gms.auth.api.Auth (play-services-auth), kept off the class path.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

/** Entry point to the Google sign-in API. */
public final class Auth {
    /**
     * This only reads results, while the real GoogleSignInApi also starts sign-in and signs out.
     */
    public static final GoogleSignInApi GoogleSignInApi = SignInHubActivity::resultFromIntent;

    private Auth() {
    }
}

// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInApi (play-services-auth), kept off the class path.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

/** Reads the result of the sign-in activity. */
public interface GoogleSignInApi {
    /** Null when the intent carries no sign-in result. */
    GoogleSignInResult getSignInResultFromIntent(Intent data);
}

// Stand-in for com.google.android.gms.auth.api.signin.internal.SignInHubActivity (play-services-auth), kept off
// the class path. There is no Google here: sign-in takes the device's first Google account (AccountManager,
// type "com.google"), gives it an unsigned ID token (a JWT with "alg":"none" whose "aud" is the requested server
// client id) and keeps it in the library's Storage. It also answers the Identity API's save-password intent.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class SignInHubActivity extends Activity {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String ACTION_SAVE_PASSWORD = "com.google.android.gms.auth.api.identity.SAVE_PASSWORD";
    public static final String EXTRA_OPTIONS = "config";
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";
    public static final String EXTRA_STATUS = "googleSignInStatus";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED. */
    public static final int SIGN_IN_CANCELLED = 12501;
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ACTION_SAVE_PASSWORD.equals(getIntent().getAction())) {
            // Nothing keeps passwords here; the request is accepted as the user's "save".
            setResult(RESULT_OK);
        } else {
            signIn(getIntent().getParcelableExtra(EXTRA_OPTIONS));
        }
        finish();
    }

    private void signIn(GoogleSignInOptions options) {
        if (options == null) options = GoogleSignInOptions.DEFAULT_SIGN_IN;
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        // With no Google account this cancels at once, whereas the real sign-in lets the user add
        // an account.
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, new Status(SIGN_IN_CANCELLED, "No Google account on this device")));
            return;
        }
        String email = accounts[0].name;
        // The id comes from the email, so it stays the same for each account, while real Google
        // ids are the account's numeric subject, which this does not reproduce.
        String id = Long.toUnsignedString(UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits());
        Set<Scope> scopes = new HashSet<>(options.getScopes());
        boolean withEmail = scopes.contains(new Scope("email"));
        long now = System.currentTimeMillis() / 1000;
        String idToken = options.isIdTokenRequested() ? idToken(options.getServerClientId(), id, withEmail ? email : null, now) : null;
        // The library's own factory (id, idToken, email, displayName, givenName, familyName, photoUrl,
        // expirationTimeSecs, obfuscatedIdentifier, grantedScopes): the public API makes no account with a token.
        GoogleSignInAccount account = GoogleSignInAccount.zaa(id, idToken, withEmail ? email : null, null, null, null, null,
                now + TOKEN_LIFETIME_SECONDS, email, scopes);
        Storage.getInstance(this).saveDefaultGoogleSignInAccount(account, options);
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_STATUS, Status.RESULT_SUCCESS));
    }

    private static String idToken(String audience, String subject, String email, long issuedAt) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", audience)
                    .put("sub", subject)
                    .put("iat", issuedAt)
                    .put("exp", issuedAt + TOKEN_LIFETIME_SECONDS);
            if (email != null) claims.put("email", email).put("email_verified", true);
            return base64(header) + "." + base64(claims) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The sign-in result this activity put in its answer, or null if the intent holds none. */
    public static GoogleSignInResult resultFromIntent(Intent data) {
        if (data == null) return null;
        GoogleSignInAccount account = data.getParcelableExtra(EXTRA_ACCOUNT);
        Status status = data.getParcelableExtra(EXTRA_STATUS);
        if (account == null && status == null) return null;
        return new GoogleSignInResult(account, status != null ? status : Status.RESULT_SUCCESS);
    }
}

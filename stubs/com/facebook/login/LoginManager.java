// Stand-in for com.facebook.login.LoginManager of the Facebook SDK (not reachable here): the login
// "dialog" completes at once (no activity is started) and hands a new AccessToken to the app.
package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.StandInFacebook;
import com.facebook.internal.CallbackManagerImpl;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static final String EXTRA_TOKEN = "com.facebook.LoginFragment:Token";
    private static final String EXTRA_USER_ID = "com.facebook.LoginFragment:UserId";
    private static final String EXTRA_PERMISSIONS = "com.facebook.LoginFragment:Permissions";
    private static final String EXTRA_EXPIRES = "com.facebook.LoginFragment:Expires";
    private static final String EXTRA_APPLICATION_ID = "com.facebook.LoginFragment:ApplicationId";
    private static volatile LoginManager instance;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onActivityResult(resultCode, data, callback));
    }

    public void logOut() {
        // Only the access token is cleared here; the SDK's logOut also clears the current profile
        // and authentication token.
        AccessToken.setCurrentAccessToken(null);
    }

    boolean onActivityResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return true;
        }
        if (data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
            callback.onError(new FacebookException("Unexpected call to LoginManager.onActivityResult"));
            return true;
        }
        ArrayList<String> granted = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
        AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_APPLICATION_ID),
                data.getStringExtra(EXTRA_USER_ID), granted, new java.util.Date(data.getLongExtra(EXTRA_EXPIRES, 0)));
        AccessToken.setCurrentAccessToken(token);
        // Every permission on the token counts as recently granted and none as denied, whereas the
        // SDK compares the token with the permissions the login requested.
        Set<String> grantedSet = new HashSet<>(token.getPermissions());
        callback.onSuccess(new LoginResult(token, grantedSet, Collections.emptySet()));
        return true;
    }

    /** Logs in with the permissions given; the result is routed through the CallbackManager. */
    public final class FacebookLoginActivityResultContract
            extends ActivityResultContract<Collection<String>, CallbackManager.ActivityResultParameters> {
        private final CallbackManager callbackManager;

        public FacebookLoginActivityResultContract(CallbackManager callbackManager, String loggerID) {
            this.callbackManager = callbackManager;
        }

        @Override
        public Intent createIntent(Context context, Collection<String> permissions) {
            Intent intent = new Intent();
            if (StandInFacebook.isLoginCancelled()) {
                return intent;
            }
            AccessToken token = StandInFacebook.logIn(permissions);
            return intent.putExtra(EXTRA_TOKEN, token.getToken())
                    .putExtra(EXTRA_USER_ID, token.getUserId())
                    .putExtra(EXTRA_APPLICATION_ID, token.getApplicationId())
                    .putExtra(EXTRA_EXPIRES, token.getExpires().getTime())
                    .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(token.getPermissions()));
        }

        /** No login activity exists here: the dialog's outcome is had at once. */
        @Override
        public SynchronousResult<CallbackManager.ActivityResultParameters> getSynchronousResult(Context context, Collection<String> permissions) {
            // The SDK's contract returns no synchronous result and launches its login activity;
            // here login ends at once, and an intent without a token extra is treated as a cancel.
            Intent result = createIntent(context, permissions);
            int resultCode = result.hasExtra(EXTRA_TOKEN) ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            return new SynchronousResult<>(parseResult(resultCode, result));
        }

        @Override
        public CallbackManager.ActivityResultParameters parseResult(int resultCode, Intent intent) {
            if (callbackManager != null) {
                callbackManager.onActivityResult(LOGIN_REQUEST_CODE, resultCode, intent);
            }
            return new CallbackManager.ActivityResultParameters(LOGIN_REQUEST_CODE, resultCode, intent);
        }
    }
}

// Stand-in for com.google.android.gms.auth.api.identity.Identity (play-services-auth), kept off the class path.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Tasks;

/** Entry point to the Identity clients. */
public final class Identity {
    private Identity() {
    }

    /** Its save-password intent opens the stand-in sign-in hub, which keeps no passwords. */
    public static CredentialSavingClient getCredentialSavingClient(Activity activity) {
        Context context = activity.getApplicationContext();
        return request -> {
            // Only the account id goes into the intent, and the request's password is taken
            // nowhere.
            Intent intent = new Intent(context, SignInHubActivity.class)
                    .setAction(SignInHubActivity.ACTION_SAVE_PASSWORD)
                    .putExtra("id", request.getSignInPassword().getId());
            return Tasks.forResult(new SavePasswordResult(
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)));
        };
    }
}

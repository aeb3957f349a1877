// Stand-in for com.google.android.gms.auth.api.identity.SavePasswordResult (play-services-auth), kept off the class path.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;

/** Holds the intent that shows the "save password" screen. */
public class SavePasswordResult {
    private final PendingIntent pendingIntent;

    public SavePasswordResult(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }
}

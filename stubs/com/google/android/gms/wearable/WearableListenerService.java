// Stand-in for com.google.android.gms.wearable.WearableListenerService (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's service that receives the data layer's events. The stand-in network
 * (WearableNetwork) creates the service declared in the manifest for each event and calls it.
 */
public abstract class WearableListenerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Null here, unlike the SDK, which returns the binder the Wear system binds to.
        return null;
    }

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    /** Gives a service made by the network its context, as the system does before onCreate. */
    final void attachTo(Context context) {
        attachBaseContext(context);
    }
}

// Stand-in for com.google.android.gms.wearable.Wearable (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.content.Context;

/** Entry point to the Wear data layer clients; their network is WearableNetwork. */
public final class Wearable {
    private Wearable() {
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient();
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient();
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient();
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context.getApplicationContext());
    }
}

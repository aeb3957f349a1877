// Stand-in for com.google.android.gms.wearable.Node (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

/** A device of the Wear network (see WearableNetwork, where tests connect them). */
public interface Node {
    String getId();

    String getDisplayName();

    boolean isNearby();
}

// Stand-in for com.google.android.gms.wearable.CapabilityInfo (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import java.util.Set;

/** The nodes that advertise a capability. */
public interface CapabilityInfo {
    String getName();

    Set<Node> getNodes();
}

// Stand-in for com.google.android.gms.wearable.CapabilityClient (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Which nodes advertise a capability (e.g. that they have a given app installed). */
public class CapabilityClient {
    /** Every node known with the capability; in the stand-in all known nodes are connected. */
    public static final int FILTER_ALL = 0;

    CapabilityClient() {
    }

    public Task<CapabilityInfo> getCapability(String capability, int nodeFilter) {
        // nodeFilter is ignored here, unlike the SDK, which filters by it.
        return Tasks.forResult(WearableNetwork.capability(capability));
    }
}

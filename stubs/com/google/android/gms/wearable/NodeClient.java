// Stand-in for com.google.android.gms.wearable.NodeClient (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/** The nodes connected to this device. */
public class NodeClient {
    NodeClient() {
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(WearableNetwork.connectedNodes());
    }
}

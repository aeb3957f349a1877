// Stand-in for com.google.android.gms.wearable.MessageClient (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Sends messages to other nodes. */
public class MessageClient {
    /** WearableStatusCodes.TARGET_NODE_NOT_CONNECTED. */
    static final int TARGET_NODE_NOT_CONNECTED = 4000;

    MessageClient() {
    }

    /** Answers the request id; fails with an ApiException when the node is not connected. */
    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        // The message is only recorded for WearableNetwork.getSentMessages; nothing delivers it to
        // the node.
        Integer requestId = WearableNetwork.send(nodeId, path, data);
        if (requestId == null) {
            return Tasks.forException(new ApiException(new Status(TARGET_NODE_NOT_CONNECTED, "Target node not connected: " + nodeId)));
        }
        return Tasks.forResult(requestId);
    }
}

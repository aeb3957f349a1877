// Stand-in for com.google.android.gms.wearable.DataClient (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Reads and writes the data items shared by the nodes, and reports their changes. */
public class DataClient {
    private final Context context;

    DataClient(Context context) {
        this.context = context;
    }

    public Task<DataItemBuffer> getDataItems() {
        return Tasks.forResult(new DataItemBuffer(WearableNetwork.dataItems()));
    }

    /** Stores the item as this device's own and reports the change to the listeners. */
    public Task<DataItem> putDataItem(PutDataRequest request) {
        // Listeners and the listener service run inside this call, before the finished task
        // returns; the SDK delivers changes asynchronously.
        return Tasks.forResult(WearableNetwork.put(context, WearableNetwork.LOCAL_NODE_ID, request));
    }

    public Task<Void> addListener(OnDataChangedListener listener) {
        WearableNetwork.addDataListener(listener);
        return Tasks.forResult(null);
    }

    public Task<Boolean> removeListener(OnDataChangedListener listener) {
        return Tasks.forResult(WearableNetwork.removeDataListener(listener));
    }

    public interface OnDataChangedListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }
}

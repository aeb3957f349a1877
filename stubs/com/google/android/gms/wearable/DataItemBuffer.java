// Stand-in for com.google.android.gms.wearable.DataItemBuffer (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import java.util.List;

/** The data items of a DataClient.getDataItems() call. */
public final class DataItemBuffer extends ListBuffer<DataItem> {
    DataItemBuffer(List<DataItem> items) {
        super(items);
    }
}

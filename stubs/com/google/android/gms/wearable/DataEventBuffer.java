// Stand-in for com.google.android.gms.wearable.DataEventBuffer (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import java.util.List;

/** The data changes delivered to onDataChanged. */
public final class DataEventBuffer extends ListBuffer<DataEvent> {
    DataEventBuffer(List<DataEvent> events) {
        super(events);
    }
}

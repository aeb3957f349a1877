// Stand-in for com.google.android.gms.wearable.DataMapItem (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.net.Uri;

/** A data item read as a DataMap. */
public final class DataMapItem {
    private final Uri uri;
    private final DataMap dataMap;

    private DataMapItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        // Any item not made by this stub's WearableNetwork throws IllegalArgumentException here,
        // while the library builds the map from any DataItem's data.
        if (!(dataItem instanceof WearableNetwork.StoredItem)) {
            throw new IllegalArgumentException("Not a data item of the data layer: " + dataItem);
        }
        return new DataMapItem(dataItem.getUri(), new DataMap(((WearableNetwork.StoredItem) dataItem).dataMap));
    }

    public Uri getUri() {
        return uri;
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}

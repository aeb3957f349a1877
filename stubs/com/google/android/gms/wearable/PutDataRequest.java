// Stand-in for com.google.android.gms.wearable.PutDataRequest (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.net.Uri;

/** A data item to store, at a path, not yet owned by a node. */
public final class PutDataRequest {
    final String path;
    final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = new DataMap(dataMap);
    }

    public Uri getUri() {
        return new Uri.Builder().scheme("wear").path(path).build();
    }
}

// Stand-in for com.google.android.gms.wearable.PutDataMapRequest (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

import android.net.Uri;

/** Builds a data item from a DataMap. */
public final class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    /** The path must start with a single slash, like "/message". */
    public static PutDataMapRequest create(String path) {
        if (path == null || !path.startsWith("/") || path.startsWith("//")) {
            throw new IllegalArgumentException("An item's path must start with a single / character");
        }
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public Uri getUri() {
        return new Uri.Builder().scheme("wear").path(path).build();
    }

    /** A snapshot of the map as it is now. */
    public PutDataRequest asPutDataRequest() {
        return new PutDataRequest(path, dataMap);
    }
}

// Stand-in for com.google.android.gms.wearable.MessageEvent (play-services-wearable), kept off the class path.
package com.google.android.gms.wearable;

/** A message from another node. */
public interface MessageEvent {
    int getRequestId();

    String getPath();

    byte[] getData();

    String getSourceNodeId();
}

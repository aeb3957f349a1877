/*
 * Receives Wearable data-layer events and messages and hands them to the WearConnectivityImpl
 * singleton; while that singleton is unset, every event is dropped. Data items are passed one at a
 * time to dispatchDataItem. Messages are decoded into WearMessageImpl values and delivered to the
 * registered listener through the singleton's executor.
 */
package com.quanoria.android.apps.wear.connectivity.lib.android;

import android.util.Log;

import com.google.android.gms.common.data.DataBufferIterator;

import com.google.android.gms.wearable.DataEvent;

import com.google.android.gms.wearable.DataEventBuffer;

import com.google.android.gms.wearable.DataItem;

import com.google.android.gms.wearable.MessageEvent;

import com.google.android.gms.wearable.WearableListenerService;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import kotlin.text.StringsKt;

import wear2.WearConnectivity;

import wear2.WearConnectivityImpl;

import wear2.WearMessageImpl;

public final class WearListenerService extends WearableListenerService {

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        WearConnectivityImpl instance = WearConnectivityImpl.instance;
        if(instance != null) {
            // Walks the buffer in order, unwrapping each DataEvent to its DataItem before
            // dispatching it.
            DataBufferIterator iterator = new DataBufferIterator(dataEvents);
            while (iterator.hasNext()) {
                DataItem dataItem = ((DataEvent) iterator.next()).getDataItem();
                Intrinsics.checkNotNullExpressionValue(dataItem, "getDataItem(...)");
                instance.dispatchDataItem(dataItem);
            }
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        Intrinsics.checkNotNullParameter(messageEvent, "messageEvent");
        WearConnectivityImpl instance = WearConnectivityImpl.instance;
        if(instance != null) {
            WearConnectivity.Listener callback = instance.callback;
            // Without a registered callback the message is discarded before any decoding.
            if(callback != null) {
                byte[] data = messageEvent.getData();
                Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
                String dataString = new String(data, Charsets.UTF_8);

                String path = messageEvent.getPath();
                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                // Only a leading "/wear" is removed: "/wear/sync" becomes "/sync", while "/sync"
                // stays as it is.
                String messagePath = StringsKt.removePrefix(path, "/wear");

                // A payload that is empty or only whitespace is passed on as null.
                String payload = StringsKt.isBlank(dataString)? null: dataString;
                String string = messageEvent.getSourceNodeId();
                Intrinsics.checkNotNullExpressionValue(string, "getSourceNodeId(...)");
                WearMessageImpl message = new WearMessageImpl(messagePath, payload, string);
                Log.d("halo_wear_connectivity", "receivedMessage: " + message);
                // The callback runs on the instance's executor instead of inside this method, so
                // this method returns without waiting for the listener.
                Runnable runnable = () -> callback.onMessageReceived(message);
                instance.executor.execute(runnable);
            }
        }
    }

}

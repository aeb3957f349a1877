package com.quanoria.android.apps.wear.connectivity.lib.android;

import android.util.Log;

import fc.f_2;

import fc.g_2;

import fc.s_2;

import gc.h0_2;

import gc.q2_2;

import ih.i_2;

import app.regex.m_2;

import vg.k_2;

import w0.n_2;

import wear2.WearConnectivity;

import wear2.WearConnectivityImpl;

import wear2.WearMessageData;

public final class WearListenerService extends s_2 {

    /**
     * Events are dropped when no WearConnectivityImpl instance exists; otherwise each data item is
     * dispatched in iteration order on the calling thread.
     */
    @Override
    public void e(g_2 dataEvents) {
        WearConnectivityImpl instance = WearConnectivityImpl.instance;
        if(instance != null) {
            ab.c_2 iterator = new ab.c_2<>(dataEvents);
            while (iterator.hasNext()) {
                h0_2 dataItem = ((f_2) iterator.next()).q0();
                i_2.e(dataItem, "getDataItem(...)");
                instance.dispatchDataItem(dataItem);
            }
        }
    }

    @Override
    public void f(q2_2 messageEvent) {
        i_2.f(messageEvent, "messageEvent");
        WearConnectivityImpl instance = WearConnectivityImpl.instance;
        // Without an instance or a registered callback, the message is dropped.
        if(instance != null) {
            WearConnectivity.Listener callback = instance.callback;
            if(callback != null) {
                byte[] data = messageEvent.x;
                i_2.e(data, "getData(...)");
                String dataString = new String(data, ph.a_2.b);

                String path = messageEvent.w;
                i_2.e(path, "getPath(...)");
                String messagePath = m_2.R0("/wear", path);

                String payload = ph.i_2.x0(dataString)? null: dataString;
                String string = messageEvent.y;
                i_2.e(string, "getSourceNodeId(...)");
                WearMessageData message = new WearMessageData(messagePath, payload, string);
                Log.d("halo_wear_connectivity", k_2.y0(new Object[]{"receivedMessage: " + message}, ", ", 62));
                n_2 runnable = new n_2(message, 6, callback);
                // The work built from the message and callback runs on instance.executor, not on
                // this service's thread.
                instance.executor.execute(runnable);
            }
        }
    }

}

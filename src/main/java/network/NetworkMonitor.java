package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import hh.a_2;

import ih.i_2;

import ug.a0_2;

/**
 * Calls {@code pendingCallback} whenever the network becomes available, is lost or is unavailable.
 */
public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Read on every network event. While it is null, events are ignored.
     */
    public a_2<a0_2> pendingCallback;

    public NetworkMonitor(Context context) {
        i_2.f(context, "context");
        // If the system has no ConnectivityManager, construction throws instead of leaving
        // connectivityManager unset.
        Object service = q0.a_2.d(context, ConnectivityManager.class);
        if (service != null) {
            this.connectivityManager = (ConnectivityManager) service;
            // All three events run the same callback without passing the network, so the callback
            // cannot tell gain from loss.
            this.networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override // android.net.ConnectivityManager.NetworkCallback
                public final void onAvailable(Network network) {
                    i_2.f(network, "network");
                    a_2<a0_2> callback = NetworkMonitor.this.pendingCallback;
                    if (callback != null) {
                        callback.d();
                    }
                }

                @Override // android.net.ConnectivityManager.NetworkCallback
                public final void onLost(Network network) {
                    i_2.f(network, "network");
                    a_2<a0_2> callback = NetworkMonitor.this.pendingCallback;
                    if (callback != null) {
                        callback.d();
                    }
                }

                @Override // android.net.ConnectivityManager.NetworkCallback
                public final void onUnavailable() {
                    a_2<a0_2> callback = NetworkMonitor.this.pendingCallback;
                    if (callback != null) {
                        callback.d();
                    }
                }
            };
            return;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    /**
     * The callback is cleared first, so an event delivered during unregistration does nothing.
     * unregisterNetworkCallback throws IllegalArgumentException for a callback that is not
     * registered, so stop must follow a registration and run only once.
     */
    public final void stop() {
        this.pendingCallback = null;
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
    }
}

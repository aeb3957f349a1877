/*
 * Wraps the ConnectivityManager service of a context with one NetworkCallback whose available,
 * lost and unavailable events all run the same pendingCallback, if one is set. Construction throws
 * IllegalArgumentException when the service cannot be obtained. stop clears pendingCallback and
 * then unregisters the callback.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Calls {@code pendingCallback} whenever the network becomes available, is lost or is unavailable.
 */
public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Null means no action; it can be set or replaced at any time, and each event reads it fresh.
     */
    public Function0<Unit> pendingCallback;

    public NetworkMonitor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object service = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (service != null) {
            this.connectivityManager = (ConnectivityManager) service;
            this.networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override // android.net.ConnectivityManager.NetworkCallback
                public final void onAvailable(Network network) {
                    Intrinsics.checkNotNullParameter(network, "network");
                    // Read once into a local so the null check and the call see the same value,
                    // even if stop clears the field in between.
                    Function0<Unit> callback = NetworkMonitor.this.pendingCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }

                @Override // android.net.ConnectivityManager.NetworkCallback
                public final void onLost(Network network) {
                    Intrinsics.checkNotNullParameter(network, "network");
                    Function0<Unit> callback = NetworkMonitor.this.pendingCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }

                @Override // android.net.ConnectivityManager.NetworkCallback
                public final void onUnavailable() {
                    Function0<Unit> callback = NetworkMonitor.this.pendingCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            };
            // The early return skips the throw; reaching the throw means the service lookup
            // returned null.
            return;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public final void stop() {
        // Cleared first, so an event delivered while unregistering finds null and does nothing.
        this.pendingCallback = null;
        this.connectivityManager.unregisterNetworkCallback(this.networkCallback);
    }
}

// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus of the Google Mobile Ads SDK
// (not served here).
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getDescription and getLatency.
 */
public interface AdapterStatus {
    State getInitializationState();

    enum State {
        NOT_READY,
        READY
    }
}

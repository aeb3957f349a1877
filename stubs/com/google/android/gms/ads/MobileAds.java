// Stand-in for com.google.android.gms.ads.MobileAds of the Google Mobile Ads SDK (not served here):
// initialization completes with the SDK itself as the one ready adapter.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private static InitializationStatus status;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        StandInAds.post(() -> {
            synchronized (MobileAds.class) {
                if (status == null) {
                    // The SDK's map lists each mediation adapter with its own state, which may be
                    // NOT_READY; this stub always reports one READY entry.
                    AdapterStatus ready = () -> AdapterStatus.State.READY;
                    Map<String, AdapterStatus> map = Collections.singletonMap(MobileAds.class.getName(), ready);
                    status = () -> map;
                }
            }
            if (listener != null) {
                listener.onInitializationComplete(status);
            }
        });
    }
}

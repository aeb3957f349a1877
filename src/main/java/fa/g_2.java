/*
 * Runnable that loads an ad for a context and ad unit id. Kind 0 passes the request's a field and
 * the listener to x1_2.e, and any other kind passes them to b5_2.c. An IllegalStateException from
 * either is reported under a tag naming the load instead of escaping run.
 */
package fa;

import android.content.Context;

import lb.b5_2;
import lb.c4_2;
import lb.x1_2;

/**
 * Runs one of two ad loads, chosen by {@code v}.
 */
public final class g_2 implements Runnable {
    public final int v;
    public final Context w;
    public final String x;
    public final a_2 y;
    public final android.support.v4.media.a_2 z;

    public g_2(Context context, String adUnitId, a_2 adRequest, android.support.v4.media.a_2 listener, int kind) {
        this.v = kind;
        this.w = context;
        this.x = adUnitId;
        this.y = adRequest;
        this.z = listener;
    }

    @Override
    public final void run() {
        int kind = this.v;
        android.support.v4.media.a_2 listener = this.z;
        // The request field has type a_2, but only its inherited a field is read.
        ea.e adRequest = this.y;
        String adUnitId = this.x;
        Context context = this.w;
        switch (kind) {
            case 0:
                // Both branches cast the listener to d_2, so a listener of another type throws
                // ClassCastException before the try.
                d_2 adManagerInterstitialAd = (d_2) listener;
                try {
                    new x1_2(context, adUnitId).e(adRequest.a, adManagerInterstitialAd);
                    return;
                } catch (IllegalStateException e) {
                    c4_2.a(context).d("AdManagerInterstitialAd.load", e);
                    return;
                }
            default:
                d_2 rewardedInterstitialAd = (d_2) listener;
                try {
                    new b5_2(context, adUnitId).c(adRequest.a, rewardedInterstitialAd);
                    return;
                } catch (IllegalStateException e2) {
                    c4_2.a(context).d("RewardedInterstitialAdManager.load", e2);
                    return;
                }
        }
    }
}

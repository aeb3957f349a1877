/*
 * Runnable that does one of three jobs, picked by kind. The Context constructor takes kind from
 * its caller, and the service constructor always sets it to 2. Both constructors put their
 * arguments into the same four fields. run reads those fields back by casting them to the types
 * its branch expects, so the kind must match how the object was built or the casts throw
 * ClassCastException. Branches 0 and 1 report failures under an ad-load tag, and the default
 * branch either passes on an empty byte array or queues a bundling task.
 */
package app.ads3;

import android.content.Context;

import bc.i3_2;
import bc.n4_2;
import bc.n6_2;
import bc.o7_2;
import bc.r_2;

import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import ea.e;

import ads.d_2;

import lb.c4_2;
import lb.v4_2;
import lb.x1_2;

import xa.f_2;

public final class AdLoadTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final String adUnitId;
    public final Object request;
    public final Object target;

    /**
     * Kind comes straight from the caller. run treats 0 and 1 specially and sends any other value,
     * negatives included, to the default branch, which casts the fields to the service-constructor
     * types.
     */
    public AdLoadTask(Context context, String adUnitId, e request, android.support.v4.media.a_2 callback, int operation) {
        this.kind = operation;
        this.payload = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.target = callback;
    }

    /**
     * The fields are given new roles here: target holds the service, payload the data object,
     * request the raw request and adUnitId the string.
     */
    public AdLoadTask(AppMeasurementDynamiteService service, v0_2 data, r_2 rawRequest, String cs) {
        this.kind = 2;
        this.target = service;
        this.payload = data;
        this.request = rawRequest;
        this.adUnitId = cs;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final Context context = (Context) this.payload;
                final e adRequest = (e) this.request;
                final d_2 interstitialLoadCallback = (d_2) this.target;
                try {
                    new x1_2(context, adUnitId).e(adRequest.a, interstitialLoadCallback);
                } catch (IllegalStateException error) {
                    c4_2 monitor = c4_2.a(context);
                    monitor.d("InterstitialAd.load", error);
                }
                break;
            }
            case 1: {
                final Context context2 = (Context) this.payload;
                final e rewardedRequest = (e) this.request;
                final d_2 rewardedCallback = (d_2) this.target;
                try {
                    new v4_2(context2, adUnitId).c(rewardedRequest.a, rewardedCallback);
                } catch (IllegalStateException error) {
                    c4_2 monitor1 = c4_2.a(context2);
                    monitor1.d("RewardedAd.load", error);
                }
                break;
            }
            default: {
                n6_2 t = ((AppMeasurementDynamiteService) this.target).d.t();
                final v0_2 logger = (v0_2) this.payload;
                final r_2 request3 = (r_2) this.request;
                final String cs2 = adUnitId;
                t.g();
                t.h();
                o7_2 transport = t.v.G;
                n4_2.i(transport);
                transport.getClass();
                // A nonzero result of this check against the fixed value 12451000 means a warning
                // is logged and an empty byte array is handed on in place of bundled data.
                if (f_2.b.c(transport.v.v, 12451000) != 0) {
                    i3_2 logs = t.v.D;
                    n4_2.k(logs);
                    logs.D.a("Not bundling data. Service unavailable or out of date");
                    o7_2 transport1 = t.v.G;
                    n4_2.i(transport1);
                    transport1.C(logger, new byte[0]);
                } else {
                    // Otherwise a new task holding the same object, the raw request, the string
                    // and the data object is passed to s, not run inline.
                    t.s(new ga.b_2(t, request3, cs2, logger));
                }
                break;
            }
        }
    }
}

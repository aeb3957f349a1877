/*
 * Runnable that performs one of several jobs on two stored objects, chosen by the integer kind
 * passed at construction. Kinds 0 and 1 run an ad load on the target and report
 * IllegalStateException. Kind 3 looks up a session id and hands it to the target, and kind 4
 * builds and wires the upload components of the payload. Kind 5 only checks a field, and any other
 * kind forwards an AssetPackState to the target. The two constructors take the same three values
 * in different orders.
 */
package fa;

import android.os.RemoteException;

import bb.o_2;

import bc.b5_2;
import bc.b7_2;
import bc.h4_2;
import bc.h7_2;
import bc.i3_2;
import bc.n4_2;
import bc.o7_2;
import bc.q3_2;
import bc.q6_2;
import bc.t3_2;
import bc.u5_2;
import bc.w2_2;
import bc.w3_2;
import bc.x4_2;
import bc.y6_2;
import bc.z3_2;
import bc.z5_2;

import com.google.android.gms.internal.measurement.uc_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.vc_2;
import com.google.android.play.core.assetpacks.AssetPackState;

import ea.i_2;

import fc.u_2;

import ih.h_2;

import lb.c4_2;

import rd.q_2;

/**
 * Runs one of several tasks, chosen by {@code v}.
 */
public final class f_2 implements Runnable {
    public final int v;
    public final Object w;
    public final Object x;

    public f_2(Object target, int kind, Object payload) {
        this.v = kind;
        this.w = target;
        this.x = payload;
    }

    /**
     * Same fields as the first constructor, with the payload first and the kind last.
     */
    public f_2(Object payload, Object target, int kind) {
        this.v = kind;
        this.x = payload;
        this.w = target;
    }

    @Override
    public final void run() {
        int kind = this.v;
        Object target = this.w;
        Object payload = this.x;
        switch (kind) {
            case 0:
                b_2 adManagerAdView = (b_2) target;
                ea.e adRequest = (a_2) payload;
                // Throws NullPointerException early when the target is null, before the try.
                adManagerAdView.getClass();
                try {
                    adManagerAdView.v.b(adRequest.a);
                    return;
                } catch (IllegalStateException e) {
                    // Failures are reported with a tag naming the call instead of propagating out
                    // of run.
                    c4_2.a(adManagerAdView.getContext()).d("AdManagerAdView.loadAd", e);
                    return;
                }
            case 1:
                i_2 baseAdView = (i_2) target;
                ea.e adRequest2 = (ea.e) payload;
                try {
                    baseAdView.v.b(adRequest2.a);
                    return;
                } catch (IllegalStateException e2) {
                    c4_2.a(baseAdView.getContext()).d("BaseAdView.loadAd", e2);
                    return;
                }
            case 3:
                x4_2 measurementTask = (u5_2) payload;
                y6_2 sessionHelper = measurementTask.v.F;
                n4_2.j(sessionHelper);
                ((vc_2) uc_2.w.v.a()).a();
                n4_2 measurementManagerService = sessionHelper.v;
                boolean enabled = measurementManagerService.B.o(null, w2_2.p0);
                i3_2 logger = measurementManagerService.D;
                Long sessionId;
                // The id stays null unless the flag read above is on, ANALYTICS_STORAGE consent is
                // granted, storage.q returns false for the current time and the stored value is
                // nonzero; a stored 0 counts as no id.
                if (enabled) {
                    w3_2 storage = measurementManagerService.C;
                    n4_2.i(storage);
                    if (storage.m().f(b5_2.ANALYTICS_STORAGE)) {
                        n4_2.i(storage);
                        measurementManagerService.I.getClass();
                        if (!storage.q(System.currentTimeMillis())) {
                            t3_2 storedId = storage.J;
                            if (storedId.a() != 0L) {
                                sessionId = storedId.a();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    } else {
                        n4_2.k(logger);
                        logger.F.a("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    }
                } else {
                    n4_2.k(logger);
                    logger.F.a("getSessionId has been disabled.");
                    sessionId = null;
                }
                n4_2 measurementService = measurementTask.v;
                // A found id goes to the target through utils.E; otherwise the target gets
                // X1(null), and a RemoteException from it is logged rather than thrown.
                if (sessionId != null) {
                    o7_2 utils = measurementService.G;
                    n4_2.i(utils);
                    utils.E((v0_2) target, sessionId);
                    return;
                }
                try {
                    ((v0_2) target).X1(null);
                    return;
                } catch (RemoteException e3) {
                    i3_2 errorLogger = measurementService.D;
                    n4_2.k(errorLogger);
                    errorLogger.A.b(e3, "getSessionId failed with exception");
                    return;
                }
            case 4:
                h7_2 uploader = (h7_2) payload;
                uploader.d().g();
                uploader.F = new z3_2(uploader);
                // Each component is built around the uploader and has i() called before it is
                // stored in its field; config instead receives the owner.
                bc.i_2 store = new bc.i_2(uploader);
                store.i();
                uploader.x = store;
                bc.f_2 config = uploader.J();
                h4_2 owner = uploader.v;
                o_2.j(owner);
                config.x = owner;
                q6_2 prefs = new q6_2(uploader);
                prefs.i();
                uploader.D = prefs;
                bc.b_2 checker = new bc.b_2(uploader);
                checker.i();
                uploader.A = checker;
                z5_2 tracker = new z5_2(uploader);
                tracker.i();
                uploader.C = tracker;
                b7_2 processor = new b7_2(uploader);
                processor.i();
                uploader.z = processor;
                uploader.y = new q3_2(uploader);
                // When L and M differ, both values are logged with the message below; setup
                // continues either way and H is still set.
                if (uploader.L != uploader.M) {
                    uploader.a().A.c(uploader.L, uploader.M, "Not all upload components initialized");
                }
                uploader.H = true;
                uploader.d().g();
                bc.i_2 currentStore = uploader.x;
                h7_2.H(currentStore);
                currentStore.P();
                // The timestamp is written only when it reads 0, so an existing value survives
                // every later run.
                if (uploader.D.B.a() == 0L) {
                    t3_2 timestamp = uploader.D.B;
                    ((h_2) uploader.c()).getClass();
                    timestamp.b(System.currentTimeMillis());
                }
                uploader.C();
                return;
            case 5:
                ((u_2) payload).f.getClass();
                return;
            // Every kind without its own case, including 2, lands here and casts target to q_2 and
            // payload to AssetPackState.
            default:
                ((q_2) target).b((AssetPackState) payload);
                return;
        }
    }
}

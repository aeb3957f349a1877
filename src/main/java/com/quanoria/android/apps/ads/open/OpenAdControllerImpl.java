/*
 * A single instance counts app opens in SharedPreferences and, in the lifecycle callback s,
 * decides whether to show an open ad through adLoader. It reads the shared AdsState fields
 * activityRef, lastDismissTime and adShowing, and the AdsConfig fields adsMode, openAdInterval and
 * openAdFrequency. Each s call with an activity installs a dismissCallback. That callback is run
 * and cleared at once when no ad is shown or loaded; otherwise adListener runs and clears it on an
 * error or on dismissal.
 */
package com.quanoria.android.apps.ads.open;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.quanoria.android.apps.ads.config.AdsConfig;
import com.quanoria.android.apps.ads.core.AdsRepository;
import com.quanoria.android.apps.ads.core.AdsState;
import com.quanoria.android.apps.ads.loader.AdLoader;
import com.quanoria.android.apps.ads.openad.LoadOpenAdTask;
import com.quanoria.android.apps.ads.openad.OpenAdController;
import com.quanoria.android.apps.ads.openad.OpenAdLoader;
import com.quanoria.android.apps.ads.provider.AdProvider;

import j.q.c;
import j.q.k_2;
import j.q.p_2;
import j.q.q;

import java.lang.ref.WeakReference;

import k.d.b.b.a.a;
import k.d.b.b.a.l_2;
import k.d.b.b.a.z.b.o0;

import n.o.b.j_2;

public final class OpenAdControllerImpl implements OpenAdController, c {

    public final int getOpenCount() {
        Application application = AdsState.application;
        // The count is read from "openKey" in the "ADS_PREFERENCES847" file and is 0 when the key
        // is absent.
        return application.getSharedPreferences("ADS_PREFERENCES847", 0).getInt("openKey", 0);
    }

    public final void setOpenCount(int value) {
        Application application = AdsState.application;
        SharedPreferences.Editor editor = application.getSharedPreferences("ADS_PREFERENCES847", 0).edit();
        j_2.b(editor, "editor");
        editor.putInt("openKey", value);
        // commit writes synchronously, so the getOpenCount that follows in s sees the new value.
        editor.commit();
    }

    @Override
    public void s(p_2 owner) {
        j_2.e(owner, "owner");
        WeakReference<Activity> activityRef = AdsState.activityRef;
        Activity activity;
        if (activityRef != null) {
            activity = activityRef.get();
        } else {
            activity = null;
        }
        // Continues only while the weakly held activity still exists and is a j_2.
        j.b.c.j_2 currentActivity = activity instanceof j.b.c.j_2 ? (j.b.c.j_2) activity : null;

        if (currentActivity != null) {
            dismissCallback = UnitCallback.INSTANCE;
            int openCount = this.getOpenCount();
            boolean display = true;
            // The count grows on every call that has an activity, even when the time or showing
            // check below fails.
            this.setOpenCount(openCount + 1);
            AdsConfig config = AdsConfig.INSTANCE;
            // An open ad is only considered when enough time has passed since the last one and none is showing
            if (AdsConfig.adsMode != 2
                    && AdsConfig.openAdInterval + AdsState.lastDismissTime < System.currentTimeMillis()
                    && !AdsState.adShowing) {
                // Worked example with openAdFrequency 3 and a stored count of 1: this call stores
                // 2, and 2 < 3 so nothing is displayed. The next call stores 3, display stays
                // true, and the count is reset to 0.
                if (this.getOpenCount() < AdsConfig.openAdFrequency) {
                    display = false;
                }

                if (display) {
                    this.setOpenCount(0);
                }

                if (this.adLoader.isLoaded()) {
                    if (display) {
                        this.adLoader.show(currentActivity);
                    }
                } else {
                    // An ad that is not loaded is always reset. A new load starts only when
                    // display is true.
                    this.adLoader.reset();
                    if (display) {
                        AdProvider provider = AdsRepository.Holder.INSTANCE.getProvider(currentActivity);
                        if (provider != null) {
                            k_2 scope = q.a(currentActivity);
                            LoadOpenAdTask task = new LoadOpenAdTask(this, provider, null);
                            // The load runs with this controller and the provider, launched in a
                            // scope taken from q.a(currentActivity).
                            o0.s(scope, null, null, new j.q.j_2(scope, task, null), 3, null);
                        } else {
                            this.clearCallback();
                        }
                    }
                }

                if (display) {
                    // Returns without clearing, leaving the callback for adListener or the load
                    // task. The branch with a null provider has already cleared it.
                    return;
                }
            }

            // Reached when the time or showing check fails, or when display is false, so the
            // callback runs at once.
            this.clearCallback();
        }

    }

    public final void clearCallback() {
        n.o.a.a<n.j_2> callback = this.dismissCallback;
        if (callback != null) {
            callback.a();
        }

        // Cleared after running, so a second call does nothing until s installs a callback again.
        this.dismissCallback = null;
    }

    @Override
    public void G(p_2 owner) {
        j.q.b.f(this, owner);
    }

    @Override
    public void f(p_2 owner) {
        j.q.b.d(this, owner);
    }

    @Override
    public void g(p_2 owner) {
        j.q.b.b(this, owner);
    }

    @Override
    public void h(p_2 owner) {
        j.q.b.a(this, owner);
    }

    @Override
    public void q(p_2 owner) {
        j.q.b.c(this, owner);
    }

    private OpenAdControllerImpl() {
    }

    public static final OpenAdController INSTANCE;
    public n.o.a.a<n.j_2> dismissCallback;
    public final AdLoader adLoader;
    public final l_2 adListener;

    static {
        OpenAdControllerImpl instance = new OpenAdControllerImpl();
        INSTANCE = instance;
    }

    {
        // adListener is created before adLoader because OpenAdLoader takes it. Both exist before
        // the static block publishes INSTANCE.
        this.adListener = (l_2)(new l_2() {
            @Override
            public void b(a adError) {
                j_2.e(adError, "adError");
                // b receives adError; the loader is cleared and the waiting callback runs.
                OpenAdControllerImpl.this.adLoader.clear();
                OpenAdControllerImpl.this.clearCallback();
            }

            @Override
            public void c() {
                // While adShowing is true, s will not try another ad.
                AdsState.adShowing = true;
            }

            @Override
            public void a() {
                // Starts the interval check. For example, with openAdInterval 30000 and a
                // dismissal at time T, an s call at T+20000 fails the check.
                AdsState.lastDismissTime = System.currentTimeMillis();
                AdsState.adShowing = false;
                OpenAdControllerImpl.this.adLoader.reset();
                OpenAdControllerImpl.this.clearCallback();
            }
        });
        this.adLoader = (AdLoader)(new OpenAdLoader(this.adListener));
    }
}

package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import advert.AdvertConfig;
import advert.AdvertController;
import advert.AdvertViewerImpl;

import ads.block.AdBlockManager;
import ads.block.AdsServiceLocator;
import ads.result.AdFormat;
import ads.result.AdRequestWrapper;
import ads.tracking.Registry;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import hh.l_2;

import java.util.concurrent.atomic.AtomicBoolean;

import ka.a2_2;
import ka.c2_2;
import ka.d2_2;
import ka.p_2;

import lb.b2_2;
import lb.d5_2;
import lb.e0_2;
import lb.h5_2;
import lb.y_2;

import app.billing7.f0_2;

import y1.w_2;

public final class AdsManager {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static AdvertController settings = null;
    public static boolean adShowing = false;
    public static bi.g_2 lastShownTime = bi.g_2.a_2.a(0L);
    public static AdvertViewerImpl viewer = null;

    /**
     * Uses the same code 69 and domain "MError" as createErrorResult.
     */
    public static ea.a_2 createError(String message) {
        return new ea.a_2(69, message, "MError", null);
    }

    /**
     * Returns null while Registry reports ads disabled. The first enabled call also starts the ads
     * SDK.
     */
    public static AdRequestWrapper createAdRequest(l_2 builder) {
        if (!Registry.Holder.instance.isEnabled()) {
            return null;
        }
        // Only the first call reaches the start-up block. Later calls go straight to building the
        // request.
        AtomicBoolean atomicBoolean = initialized;
        if (!atomicBoolean.get()) {
            atomicBoolean.set(true);
            Context context = getContext();
            AdapterStatusLogger adapterStatusLogger = new AdapterStatusLogger();
            d2_2 c2 = d2_2.c();
            boolean startInitialization = false;
            // Under c2.a the listener is queued, called at once with the current status, or queued
            // while this call becomes the one that starts initialization.
            synchronized (c2.a) {
                if (c2.c) {
                    c2.b.add(adapterStatusLogger);
                } else if (c2.d) {
                    adapterStatusLogger.a(c2.b());
                } else {
                    c2.c = true;
                    c2.b.add(adapterStatusLogger);
                    startInitialization = true;
                }
            }
            // The SDK start runs after the listener lock is released
            if (startInitialization) {
                // The context is checked only on the path that starts initialization.
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                synchronized (c2.e) {
                    try {
                        c2.a(context);
                        c2.f.O1(new c2_2(c2));
                        c2.f.c2(new b2_2());
                        c2.g.getClass();
                        c2.g.getClass();
                    } catch (RemoteException e2) {
                        // A RemoteException is only logged, and setup still continues with y_2.a
                        // and the thread choice.
                        h5_2.f("MobileAdsSettingManager initialization failed", e2);
                    }
                    y_2.a(context);
                    // When p_2.d.c.a(y_2.k) is false, initialization always runs on the calling
                    // thread.
                    if (((Boolean) e0_2.a.c()).booleanValue() && ((Boolean) p_2.d.c.a(y_2.k)).booleanValue()) {
                        h5_2.b("Initializing on bg thread");
                        d5_2.a.execute(new a2_2(c2, context));
                    } else if (!((Boolean) e0_2.b.c()).booleanValue() || !((Boolean) p_2.d.c.a(y_2.k)).booleanValue()) {
                        h5_2.b("Initializing on calling thread");
                        c2.e(context);
                    } else {
                        d5_2.b.execute(new f0_2(c2, context));
                    }
                }
            }
        }
        // Ordinal 0 builds an ea.e request and 1 an fa.a_2 request. Any other placement throws
        // ug.j_2.
        int ordinal = ((AdvertController) getSettings()).getAdsPlacement().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                fa.a_2.a_3 managerRequestBuilder = new fa.a_2.a_3();
                // The caller's builder function fills in the request builder before it is built.
                builder.m(managerRequestBuilder);
                return new AdRequestWrapper.AdManagerRequestWrapper(new fa.a_2(managerRequestBuilder));
            }
            throw new ug.j_2();
        }
        ea.e.a_2 adRequestBuilder = new ea.e.a_2();
        builder.m(adRequestBuilder);
        return new AdRequestWrapper.AdMobRequestWrapper(new ea.e(adRequestBuilder));
    }

    /**
     * Throws until LifecycleManagerImpl has an instance, so preferences and ad requests depend on
     * it being set first.
     */
    public static Context getContext() {
        LifecycleManagerImpl lifecycleManagerImpl = LifecycleManagerImpl.instance;
        if (lifecycleManagerImpl == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return lifecycleManagerImpl.appContext;
    }

    /**
     * Throws unless settings has been assigned, so placement and cooldown checks need it first.
     */
    public static AdvertConfig getSettings() {
        AdvertConfig advertConfig;
        AdvertController advertController = settings;
        if (advertController != null) {
            advertConfig = advertController;
        } else {
            advertConfig = null;
        }
        if (advertConfig != null) {
            return advertConfig;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public static w_2 getCurrentActivity() {
        LifecycleManagerImpl lifecycleManagerImpl = LifecycleManagerImpl.instance;
        if (lifecycleManagerImpl == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return lifecycleManagerImpl.getFlow();
    }

    public static ea.j_2 createErrorResult(String str) {
        return new ea.j_2(69, str, "MError", null, null);
    }

    public static SharedPreferences getPreferences() {
        // Mode 0 is MODE_PRIVATE. Renaming this file would leave the stored counters and time
        // windows unread.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("ADS_PREFERENCES847", 0);
        return sharedPreferences;
    }

    /**
     * Compares the scaled minimum gap with the time since lastShownTime. While an ad is showing
     * this is always false.
     */
    public static boolean isInCooldown() {
        return qh.a_2.i(((AdvertController) getSettings()).getScaledMinTimeBetweenAds(),
                new bi.g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)")).f(lastShownTime)) < 0
                && !adShowing;
    }

    public static void recordAdError(AdFormat adFormat, ea.j_2 adError) {
        AdBlockManager adBlockManager = AdsServiceLocator.Singletons.adBlockManager;
        // Any earlier error stored for the same format is replaced before the block state is
        // recomputed.
        adBlockManager.loadErrors.put(adFormat, new AdBlockManager.LoadAdErrorCompat(adError));
        adBlockManager.updateBlockState();
    }

    public static void resetLastShownTime() {
        // Marks the current time as the last show, which restarts the cooldown measured in
        // isInCooldown.
        lastShownTime = new bi.g_2(androidx.datastore.preferences.protobuf.i_2.e("instant(...)"));
    }
}

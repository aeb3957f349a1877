/*
 * Holds static state and helpers for the ad code. It builds ad requests, supplies the app context,
 * the current activity and the settings, and tracks whether an ad is showing and when the last
 * show was. createAdRequest initializes MobileAds on first use and picks an AdMob or an Ad Manager
 * request based on the placement setting. isCooldownOver combines lastShownTime, the configured
 * minimum gap and adShowing. recordAdError passes load failures to the block manager.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import advert.AdvertConfig;
import advert.AdvertController;
import advert.AdvertViewerImpl;

import ads.block.AdBlockManager;
import ads.block.AdsServiceLocator;
import ads.result.AdFormat;
import ads.result.AdRequestWrapper;
import ads.tracking.Registry;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicBoolean;

import time.Durations;

import advert.AdvertViewer;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.time.Instant;

public final class AdsManager {
    /**
     * Set before MobileAds.initialize runs, so later requests skip initialization.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static AdvertController settings = null;
    public static boolean adShowing = false;
    /**
     * Starts at the epoch, so the first cooldown check counts all the time since 1970 as elapsed.
     */
    public static Instant lastShownTime = Instant.ofEpochMilli(0L);
    public static AdvertViewerImpl viewer = null;
    public static AdvertViewer adConfig = null;

    public static AdError createError(String message) {
        return new AdError(69, message, "MError", null);
    }

    public static AdRequestWrapper createAdRequest(Function1<Object, Unit> builder) {
        // Returns null without initializing or building anything when the registry refuses ad
        // requests, so callers must handle null.
        if (!Registry.Instances.sharedInstance.canRequestAds()) {
            return null;
        }
        AtomicBoolean atomicBoolean = initialized;
        if (!atomicBoolean.get()) {
            atomicBoolean.set(true);
            MobileAds.initialize(getContext(), new AdapterStatusLogger());
        }
        // Ordinal 0 builds an AdMob AdRequest and ordinal 1 an AdManagerAdRequest. In both cases
        // the caller's builder function configures the builder before build; any other ordinal
        // throws.
        int ordinal = ((AdvertController) getSettings()).getAdsPlacement().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                AdManagerAdRequest.Builder managerRequestBuilder = new AdManagerAdRequest.Builder();
                builder.invoke(managerRequestBuilder);
                return new AdRequestWrapper.AdManagerRequestWrapper(managerRequestBuilder.build());
            }
            throw new kotlin.NoWhenBranchMatchedException();
        }
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        builder.invoke(adRequestBuilder);
        return new AdRequestWrapper.AdMobRequestWrapper(adRequestBuilder.build());
    }

    /**
     * Throws IllegalArgumentException while the lifecycle manager has no instance, which also
     * makes getPreferences and getCurrentActivity throw.
     */
    public static Context getContext() {
        LifecycleManagerImpl lifecycleManagerImpl = LifecycleManagerImpl.instance;
        if (lifecycleManagerImpl == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return lifecycleManagerImpl.appContext;
    }

    /**
     * Throws instead of returning null when settings was never assigned.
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

    public static FragmentActivity getCurrentActivity() {
        LifecycleManagerImpl lifecycleManagerImpl = LifecycleManagerImpl.instance;
        if (lifecycleManagerImpl == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return lifecycleManagerImpl.getFlow();
    }

    public static LoadAdError createErrorResult(String str) {
        return new LoadAdError(69, str, "MError", null, null);
    }

    public static SharedPreferences getPreferences() {
        // Mode 0 keeps the file private to the app; AdTimeWindowStore and PersistentCounter both
        // share this one file.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("ADS_PREFERENCES847", 0);
        return sharedPreferences;
    }

    /**
     * True only when the time elapsed since lastShownTime strictly exceeds the scaled minimum gap
     * and no ad is showing. For example, with a 30 s gap, 31 s elapsed passes but exactly 30 s
     * does not.
     */
    public static boolean isCooldownOver() {
        return Durations.compare(getSettings().getScaledMinTimeBetweenAds(),
                Durations.ofMillis(Instant.now().toEpochMilli() - lastShownTime.toEpochMilli())) < 0
                && !adShowing;
    }

    public static void recordAdError(AdFormat adFormat, LoadAdError adError) {
        AdBlockManager adBlockManager = AdsServiceLocator.Singletons.adBlockManager;
        // Replaces any earlier error stored for the same format, then has the block manager
        // recompute its block state.
        adBlockManager.loadErrors.put(adFormat, new AdBlockManager.LoadAdErrorCompat(adError));
        adBlockManager.updateBlockState();
    }

    public static void resetLastShownTime() {
        // Marks the current time as the last show, which restarts the cooldown measured in
        // isCooldownOver.
        lastShownTime = Instant.now();
    }
}

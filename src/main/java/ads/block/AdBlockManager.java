/*
 * Decides from per-format ad load results and consent state whether a blocking screen should cover
 * the app, and adds or removes that screen to match. Load outcomes sit in loadErrors, which
 * getLoadedFormats and getNoFillFormats read; shouldBlockAds combines them with ad settings,
 * tracking permission and consent status. updateBlockState reports these figures as Firebase user
 * properties, then compares the decision with isBlockUserShown. It then schedules a delayed block,
 * finishes the activities holding the screen, or cancels a pending block.
 * LifecycleManagerImpl.instance must be set before construction and before these calls, or they
 * throw IllegalArgumentException.
 */
package ads.block;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import ads.result.AdFormat;
import ads.tracking.Registry;
import ads.tracking.TrackingHelperImpl;

import app.ads.AdsManager;
import app.firebase.FirebaseManager;

import com.google.android.ump.ConsentInformation;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;
import com.google.android.gms.ads.LoadAdError;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;
import time.Durations;

public final class AdBlockManager implements AdsServiceLocator {
    /**
     * Pending delayed block, or null; a new one is launched only when this is null or no longer
     * active.
     */
    public Job blockJob;
    public final SharedPreferences prefs;
    /**
     * A wrapper with a null error means loaded, one with an error means failed, and a missing key
     * means no result yet.
     */
    public final LinkedHashMap<AdFormat, LoadAdErrorCompat> loadErrors = new LinkedHashMap<>();

    public AdBlockManager() {
        LifecycleManagerImpl lifecycleManager = LifecycleManagerImpl.instance;
        if (lifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Context context = lifecycleManager.appContext;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.prefs = defaultSharedPreferences;
    }

    /**
     * True if BlockUserFragment is among the fragments in the support fragment manager of any
     * created activity.
     */
    public static boolean isBlockUserShown() {
        LifecycleManagerImpl lifecycleManager = LifecycleManagerImpl.instance;
        if (lifecycleManager == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        ArrayList<FragmentActivity> activities = lifecycleManager.getCreatedActivities();
        ArrayList arrayList = new ArrayList<>();
        for (FragmentActivity activity : activities) {
            Iterable<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            ArrayList arrayList2 = new ArrayList<>();
            for (Fragment fragment : fragments) {
                arrayList2.add(Reflection.getOrCreateKotlinClass(fragment.getClass()));
            }
            arrayList.addAll(arrayList2);
        }
        return CollectionsKt.toSet(arrayList).contains(Reflection.getOrCreateKotlinClass(BlockUserFragment.class));
    }

    /**
     * With entries A → wrapper(null) and B → wrapper(error), only A is returned; formats without
     * an entry are never counted.
     */
    public final Set<AdFormat> getLoadedFormats() {
        ArrayList arrayList = new ArrayList<>();
        for (AdFormat next : AdFormat.getEntries()) {
            LoadAdErrorCompat loadAdErrorCompat = this.loadErrors.get(next);
            boolean z = false;
            if (loadAdErrorCompat != null && loadAdErrorCompat.loadAdError == null) {
                z = true;
            }
            if (z) {
                arrayList.add(next);
            }
        }
        return CollectionsKt.toSet(arrayList);
    }

    public final Set<AdFormat> getNoFillFormats() {
        ArrayList arrayList = new ArrayList<>();
        for (AdFormat next : AdFormat.getEntries()) {
            LoadAdErrorCompat loadAdErrorCompat = this.loadErrors.get(next);
            boolean z = false;
            if (loadAdErrorCompat != null) {
                LoadAdError loadAdError = loadAdErrorCompat.loadAdError;
                // Only code 3 with a message containing "fill" in any letter case counts;
                // lowercasing with Locale.ROOT keeps the match independent of the device language,
                // so "No fill." matches.
                if (loadAdError != null && loadAdError.getCode() == 3) {
                    String message = loadAdError.getMessage().toLowerCase(Locale.ROOT);
                    if (message.contains("fill")) {
                        z = true;
                    }
                }
            }
            if (z) {
                arrayList.add(next);
            }
        }
        return CollectionsKt.toSet(arrayList);
    }

    public final boolean shouldBlockAds() {
        if (AdsManager.getSettings().shouldShowAds() && AdsManager.getSettings().isOpenAdEnabled()) {
            if (Registry.Instances.sharedInstance.isTrackingAllowed()) {
                // Stored consent status of the consent SDK, 0 while it is not available
                ConsentInformation consentInformation = TrackingHelperImpl.getConsentInformation();
                int consentStatus = consentInformation.getConsentStatus();
                // Example: with two configured formats and two stored entries that both failed,
                // one with no-fill, the key count is 2 ≥ 2, nothing loaded and one no-fill exists,
                // so the result is true; with only one entry stored the count check fails and
                // blocking waits.
                if (consentStatus == 3 && this.loadErrors.keySet().size() >= AdsManager.getSettings().getAdFormats().size() && getLoadedFormats().isEmpty() && !getNoFillFormats().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void updateBlockState() {
        // These properties are written on every call, before the screen is changed.
        FirebaseManager.Companion.instance.setUserProperty(getNoFillFormats().size(), "NoFillErrors");
        FirebaseManager.Companion.instance.setUserProperty(getLoadedFormats().size(), "LoadedAdFormats");
        FirebaseManager.Companion.instance.setUserProperty(shouldBlockAds(), "NoAdsShouldBlock");
        String string = this.prefs.getString("IABTCF_PurposeConsents", null);
        // A missing consent string becomes empty, so no per-purpose properties are written.
        if (string == null) {
            string = "";
        }
        int index = 0;
        // Each character becomes a boolean keyed by its zero-based position: "101" sets IABTCF0
        // true, IABTCF1 false and IABTCF2 true.
        for (char c : string.toCharArray()) {
            int nextIndex = index + 1;
            String key = "IABTCF" + index;
            FirebaseManager.Companion.instance.setUserProperty(c == '1', key);
            index = nextIndex;
        }
        // Decision and screen already agree, so any pending delayed block is cancelled, which also
        // stops a countdown if the user became unblocked before it fired.
        if (shouldBlockAds() == isBlockUserShown()) {
            Job job = this.blockJob;
            if (job != null) {
                job.cancel(null);
            }
            this.blockJob = null;
        } else if (!shouldBlockAds()) {
            FirebaseManager.Events.logSimpleEvent(FirebaseManager.Companion.instance, "NoFillUserUnblocked");
            LifecycleManagerImpl lifecycleManager = LifecycleManagerImpl.instance;
            if (lifecycleManager == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // The screen is shown but blocking no longer applies: find the first created activity
            // holding BlockUserFragment, or -1 when none does, in which case nothing is finished.
            Iterator it = lifecycleManager.getCreatedActivities().iterator();
            int blockIndex = 0;
            while (true) {
                if (!it.hasNext()) {
                    blockIndex = -1;
                    break;
                }
                Iterable<Fragment> fragments = ((FragmentActivity) it.next()).getSupportFragmentManager().getFragments();
                ArrayList arrayList = new ArrayList<>();
                for (Fragment fragment : fragments) {
                    arrayList.add(Reflection.getOrCreateKotlinClass(fragment.getClass()));
                }
                if (arrayList.contains(Reflection.getOrCreateKotlinClass(BlockUserFragment.class))) {
                    break;
                }
                blockIndex++;
            }
            Integer num = blockIndex >= 0 ? Integer.valueOf(blockIndex) : null;
            if (num != null) {
                int intValue = num.intValue();
                LifecycleManagerImpl currentManager = LifecycleManagerImpl.instance;
                if (currentManager == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // Finishes that activity and all created after it: with [A, B, C] and the screen
                // in B (index 1), B and C finish and A stays.
                for (Object activity : CollectionsKt.drop(currentManager.getCreatedActivities(), intValue)) {
                    ((FragmentActivity) activity).finish();
                }
            }
        } else {
            Job job = this.blockJob;
            // Repeated calls while a countdown is active leave it running instead of restarting
            // the 5 second delay.
            if (job == null || !job.isActive()) {
                long delay = 5000L;
                Log.d("halo_ads_lib", "Screen will be blocked in ".concat(delay / 1000 + "s"));
                LifecycleManagerImpl lifecycleManager = LifecycleManagerImpl.instance;
                if (lifecycleManager == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // The job lives in the lifecycle scope of the lifecycle manager's owner, so the
                // owner's destruction cancels it too.
                this.blockJob = new BlockScreenCoroutine(delay, this).launchIn(LifecycleOwnerKt.getLifecycleScope(lifecycleManager.lifecycleOwner));
            }
        }
    }

    /**
     * Wraps one load outcome; a null error means the load succeeded. Equality and hash follow the
     * wrapped error, with null hashing to 0.
     */
    public static final class LoadAdErrorCompat {
        public final LoadAdError loadAdError;

        public LoadAdErrorCompat(LoadAdError loadAdError) {
            this.loadAdError = loadAdError;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadAdErrorCompat)) {
                return false;
            }
            return Intrinsics.areEqual(this.loadAdError, ((LoadAdErrorCompat) obj).loadAdError);
        }

        @Override
        public final int hashCode() {
            LoadAdError loadAdError2 = this.loadAdError;
            if (loadAdError2 == null) {
                return 0;
            }
            return loadAdError2.hashCode();
        }

        @Override
        public final String toString() {
            return "LoadAdErrorCompat(loadAdError=" + this.loadAdError + ')';
        }
    }
}

/*
 * Keeps user setting values in SharedPreferences and mirrors the keys named by the current
 * manager's loggedUserProperties value into Firebase Analytics user properties. storeValue saves a
 * value under a UPM_ entry and records its key in storedKeys; syncWithAnalytics pushes each logged
 * key with its stored value and clears keys sent before but no longer logged, tracked through
 * sendKeys. The constructor needs LifecycleManagerImpl.instance to be set.
 */
package app.firebase;

import android.content.SharedPreferences;
import android.util.Log;

import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.collections.SetsKt;


import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;





public final class UserDataSettingsStore {

    public final SharedPreferences prefs;
    /**
     * Keys to mirror into Analytics; it is replaced, never edited in place.
     */
    public Set<String> loggedUserProperties;

    public Set<String> sendKeys;

    /**
     * Every key that has a UPM_ entry; a mutable copy, since the set returned by getStringSet must
     * not be modified.
     */
    public final Set<String> storedKeys;

    public UserDataSettingsStore() {
        LifecycleManagerImpl lifecycleManagerImpl = LifecycleManagerImpl.instance;
        if (lifecycleManagerImpl == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        this.prefs = ExtensionsKt.getPreferences(lifecycleManagerImpl.appContext);
        this.loggedUserProperties = UserPropertyLoader.loadLoggedUserProperties();
        Set<String> stringSet = this.prefs.getStringSet("sendKeys", null);
        Set emptySet = SetsKt.emptySet();
        this.sendKeys = stringSet == null ? emptySet : stringSet;
        Set<String> stringSet2 = this.prefs.getStringSet("storedKeys", null);
        if (stringSet2 == null) {
            stringSet2 = emptySet;
        }
        this.storedKeys = CollectionsKt.toMutableSet(stringSet2);
    }

    public final void setAnalyticsEnabled(boolean z) {
        if (!z) {
            this.loggedUserProperties = UserPropertyLoader.loadLoggedUserProperties();
            syncWithAnalytics();
            return;
        }
        // With z true, Analytics data is reset and every stored value and both key sets are wiped.
        // The UPM_ entries are removed before storedKeys is cleared, since that set is the only
        // record of which entries exist.
        FirebaseAnalytics.getInstance(lifecycleContext()).resetAnalyticsData();
        SharedPreferences.Editor edit = this.prefs.edit();
        for (String key : this.storedKeys) {
            edit.remove(prefKey(key));
        }
        edit.apply();
        Set emptySet = SetsKt.emptySet();
        SharedPreferences.Editor edit2 = this.prefs.edit();
        edit2.putStringSet("storedKeys", emptySet);
        edit2.apply();
        this.storedKeys.clear();
        SharedPreferences.Editor edit3 = this.prefs.edit();
        edit3.putStringSet("sendKeys", emptySet);
        edit3.apply();
        this.sendKeys = emptySet;
    }

    public final void syncWithAnalytics() {
        // Keys sent before but no longer logged, e.g. sendKeys {a, b} and logged {b, c} give [a].
        List<String> arrayList = new ArrayList<>();
        for (String str : this.sendKeys) {
            if (!this.loggedUserProperties.contains(str)) {
                arrayList.add(str);
            }
        }
        List<String> list = arrayList;
        // sendKeys is rewritten only when it differs, saving a prefs write otherwise.
        if (!Intrinsics.areEqual(this.sendKeys, this.loggedUserProperties)) {
            Set<String> keys = CollectionsKt.toMutableSet(this.loggedUserProperties);
            this.sendKeys = keys;
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putStringSet("sendKeys", keys);
            edit.apply();
        }
        List builder = new ArrayList();
        // keys that are no longer logged are sent without a value
        List arrayList1 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (String key : list) {
            arrayList1.add(new Pair(key, null));
        }
        builder.addAll(arrayList1);
        Iterable<String> iterable = this.loggedUserProperties;
        List arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String key : iterable) {
            // String.valueOf turns a missing stored value into the text "null", so a logged key
            // with nothing stored is sent with that text rather than cleared.
            arrayList2.add(new Pair(key, String.valueOf(this.prefs.getString(prefKey(key), null))));
        }
        builder.addAll(arrayList2);
        List built = builder;
        ListIterator iterator = built.listIterator(0);
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            String str2 = (String) pair.getFirst();
            String str3 = (String) pair.getSecond();
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(lifecycleContext());
            // Example: key "subscriptionTierLevelName" becomes "MsubscriptionTierLevelName" (26
            // characters) and is cut to "MsubscriptionTierLevelNa"; a null value passes through
            // unchanged.
            str2 = "M" + str2;
            // cut property name and value down to 24 and 36 characters
            if (str2.length() > 24) {
                str2 = str2.substring(0, 24);
            }
            if (str3 != null && str3.length() > 36) {
                str3 = str3.substring(0, 36);
            }
            analytics.setUserProperty(str2, str3);
        }
        List arrayList3 = new ArrayList();
        ListIterator iterator2 = built.listIterator(0);
        while (iterator2.hasNext()) {
            Pair pair2 = (Pair) iterator2.next();
            // Only pairs with a value reach the debug line, so cleared keys are left out; -1 means
            // joinToString sets no limit.
            if (((String) pair2.getSecond()) != null) {
                arrayList3.add(pair2);
            }
        }
        Log.d("halo_firebase_lib", "CurrentUserSettings=<" + CollectionsKt.joinToString(arrayList3, ", ", "", "", -1, "...", PairFormatter.INSTANCE) + ">");
        Log.d("halo_firebase_lib", "AvailableSettingsKeys, " + CollectionsKt.toList(this.storedKeys));
    }

    public final void storeValue(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        // Nothing happens when the value equals what is stored; the comparison is null-safe, so
        // storing null for a key with no entry does nothing.
        if (!Intrinsics.areEqual(str2, this.prefs.getString(prefKey(str), null))) {
            if (this.storedKeys.add(str)) {
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putStringSet("storedKeys", this.storedKeys);
                edit.apply();
            }
            SharedPreferences.Editor edit2 = this.prefs.edit();
            // A null value removes the entry from prefs.
            edit2.putString(prefKey(str), str2);
            edit2.apply();
            // Analytics is resynced only for a key that is being logged.
            if (this.loggedUserProperties.contains(str)) {
                syncWithAnalytics();
            }
        }
    }

    private static android.content.Context lifecycleContext() {
        return LifecycleManagerImpl.instance.appContext;
    }

    /**
     * Example: "plan" maps to "UPM_plan"; the prefix keeps value entries apart from the sendKeys
     * and storedKeys entries in the same prefs.
     */
    public static String prefKey(String str) {
        return "UPM_" + str;
    }
}

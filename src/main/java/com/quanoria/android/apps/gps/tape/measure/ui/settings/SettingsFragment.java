/*
 * Builds the settings screen from the preferences XML and keeps its items in step with stored
 * settings, advert state, billing and remote config. onCreatePreferences wires click handling,
 * unit summaries and dialog result listeners, then runs the same refresh steps that
 * onSharedPreferenceChanged repeats on every preference change. The preference-change listener is
 * attached only between onResume and onPause, while the purchase and remote-config callbacks set
 * up in onCreate re-evaluate the remove-ads item. Every click is handed to one coroutine helper
 * launched in the lifecycle scope. Injected fields that are read through their getters, or checked
 * inline, throw UninitializedPropertyAccessException while still null, so they must be set before
 * onCreate runs.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.ListPreference;
import androidx.preference.MultiSelectListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import advert.AdvertViewer;

import app.billing6.BillingService;

import bluetooth.BluetoothDeviceList;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;

import kotlinx.coroutines.BuildersKt;

import app.dialog2.BaseDialog;
import app.dialog2.EditTextDialog;
import app.dialog2.EditTextDialog.Companion;
import app.dialog2.TextActionCallback;

import app.ui.ext.ExtensionsKt;

import app.firebase.FirebaseManager;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.location2.LocationReader;

import app.measure.util.SummaryProvider;
import app.measure.util.UnitMapperKt;
import app.measure.util.ViewExtensionsKt;

import app.measure.UnitMode;

import app.dialog.DialogNavigator;

import app.permissions.PermissionRequester;

import app.wear.HiltPreferenceFragment;
import app.wear.OnPreferenceClickCoroutineKt;
import app.wear.SettingsSaveListener;

import app.dialogs.StringResultHandler;

import androidx.lifecycle.LifecycleOwnerKt;

import sharing.IntentFactory;

import app.files.SettingsStore;

import time.Durations;

import wear.WearManager;

public final class SettingsFragment extends HiltPreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener, FirebaseManager.RemoteConfigChangeListener, BillingService.OnPurchaseStateChangedListener {
    public static final int initialRequestCode;
    public DialogNavigator analyticsTracker;
    public WearManager navigationHelper;
    public BluetoothDeviceList adsConfig;
    public IntentFactory intentGenerator;
    /**
     * Source of the unit mode, the display settings and the stored strings shown as summaries;
     * read through getLocalStorage.
     */
    public SettingsStore localStorage;
    public SharedPreferences sharedPreferences;
    public PermissionRequester bluetoothHelper;
    public BillingService billingHelper;
    public FirebaseManager firebaseManager;
    public AdvertViewer advertViewer;
    public LifecycleManager lifecycleManager;

    /**
     * Opens the text-edit dialog prefilled with the key's current stored string, or null when none
     * is stored. It uses the tag getDialogTag maps from the key, so the result returns to the
     * listener registered for that tag in onCreatePreferences.
     */
    public static final void showEditDialog(SettingsFragment fragment, String key, String title, String message, int inputType) {
        // 64 marks the options argument as taking its default
        Companion.showWithDefaults(fragment, fragment.getDialogTag(key), title, message,
                fragment.getSharedPreferences().getString(key, null), inputType, new Bundle(), 64);
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        // The coroutine runs in the fragment's lifecycle scope and is cancelled when that
        // lifecycle is destroyed. Returning true marks the click as handled right away, before the
        // coroutine finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> OnPreferenceClickCoroutineKt.onPreferenceClickCoroutine(preference, this, continuation));
        return true;
    }

    /**
     * Sets the remove-ads item from the advert state. NoAds hides it. TimedAdFree shows it, with a
     * summary giving the ad-free duration converted to whole hours and then to an int. Any other
     * state leaves visibility and summary as they were.
     */
    public final void updateRemoveAdsPref() {
        Preference c10 = findPreference(ExtensionsKt.getStringResource(R.string.settingsRemoveAds, this));
        if (c10 != null) {
            AdvertViewer.AdvertState e10 = getAdvertViewer().getAdvertState();
            if (Intrinsics.areEqual(e10, AdvertViewer.AdvertState.NoAds.INSTANCE)) {
                c10.setVisible(false);
            } else if (e10 instanceof AdvertViewer.AdvertState.TimedAdFree) {
                c10.setVisible(true);
                Context u10 = getContext();
                // Without an attached context the summary is set to null.
                c10.setSummary(u10 != null
                        ? u10.getString(R.string.watchAdAndRemoveAdsForNHours, new Object[]{Integer.valueOf((int) Durations.inWholeHours(((AdvertViewer.AdvertState.TimedAdFree) e10).getHours()))})
                        : null);
            }
        }
    }

    @Override
    public final void onCreatePreferences(Bundle bundle, String str) {
        // The XML must be inflated first, because each lookup below searches the inflated
        // hierarchy.
        setPreferencesFromResource(R.xml.preferences, str);
        Preference findPreferenceByRes = findPreferenceByRes(R.string.settingsVersion);
        // The version summary reads key (timestamp) from the lifecycle manager; for example, key A
        // and timestamp T give "A (T)". A null lifecycle manager throws only when the version item
        // exists.
        if (findPreferenceByRes != null) {
            LifecycleManager lifecycleManager2 = this.lifecycleManager;
            if (lifecycleManager2 != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(lifecycleManager2.getKey());
                sb2.append(" (");
                sb2.append(lifecycleManager2.getTimestamp());
                sb2.append(")");
                String sb3 = sb2.toString();
                Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
                findPreferenceByRes.setSummary(sb3);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("lifecycleManager");
                throw null;
            }
        }
        // Each of these items sends its clicks to onPreferenceClick. An item missing from the XML
        // is skipped by its null check.
        Preference findPreferenceByRes2 = findPreferenceByRes(R.string.settingsContactUs);
        if (findPreferenceByRes2 != null) {
            findPreferenceByRes2.setOnPreferenceClickListener(this);
        }
        Preference findPreferenceByRes3 = findPreferenceByRes(R.string.settingsMoreApps);
        if (findPreferenceByRes3 != null) {
            findPreferenceByRes3.setOnPreferenceClickListener(this);
        }
        Preference findPreferenceByRes4 = findPreferenceByRes(R.string.settingsShareApp);
        if (findPreferenceByRes4 != null) {
            findPreferenceByRes4.setOnPreferenceClickListener(this);
        }
        Preference findPreferenceByRes5 = findPreferenceByRes(R.string.settingsRateUs);
        if (findPreferenceByRes5 != null) {
            findPreferenceByRes5.setOnPreferenceClickListener(this);
        }
        Preference findPreferenceByRes6 = findPreferenceByRes(R.string.settingsRescuePhoneNumber);
        if (findPreferenceByRes6 != null) {
            findPreferenceByRes6.setOnPreferenceClickListener(this);
        }
        Preference findPreferenceByRes7 = findPreferenceByRes(R.string.settingsRescueMessage);
        if (findPreferenceByRes7 != null) {
            findPreferenceByRes7.setOnPreferenceClickListener(this);
        }
        Preference findPreferenceByRes8 = findPreferenceByRes(R.string.settingsDeviceSettings);
        if (findPreferenceByRes8 != null) {
            findPreferenceByRes8.setOnPreferenceClickListener(this);
        }
        Preference findPreferenceByRes9 = findPreferenceByRes(R.string.settingsSubscriptions);
        if (findPreferenceByRes9 != null) {
            findPreferenceByRes9.setOnPreferenceClickListener(this);
        }
        Preference findPreferenceByRes10 = findPreferenceByRes(R.string.settingsExternalDevice);
        if (findPreferenceByRes10 != null) {
            findPreferenceByRes10.setOnPreferenceClickListener(this);
        }
        // These keys are resolved inline, the same way findPreferenceByRes resolves them.
        Preference c11 = findPreference(ExtensionsKt.getStringResource(R.string.settingsRemoveAds, this));
        if (c11 != null) {
            c11.setOnPreferenceClickListener(this);
        }
        Preference c12 = findPreference(ExtensionsKt.getStringResource(R.string.settingsInstallAppOnWatch, this));
        if (c12 != null) {
            c12.setOnPreferenceClickListener(this);
        }
        Preference c13 = findPreference(ExtensionsKt.getStringResource(R.string.settingsAccount, this));
        if (c13 != null) {
            c13.setOnPreferenceClickListener(this);
        }
        Preference c14 = findPreference(ExtensionsKt.getStringResource(R.string.settingsPrivacyPolicy, this));
        if (c14 != null) {
            c14.setOnPreferenceClickListener(this);
        }
        Preference c15 = findPreference(ExtensionsKt.getStringResource(R.string.settingsPrivacyOptions, this));
        if (c15 != null) {
            c15.setOnPreferenceClickListener(this);
        }
        // The cast expects this key to hold a MultiSelectListPreference, and any other preference
        // type throws ClassCastException. Its summary provider is given the metric unit symbol.
        MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) findPreference(ExtensionsKt.getStringResource(R.string.settingsMetricDistanceUnitMode, this));
        if (multiSelectListPreference != null) {
            multiSelectListPreference.setSummaryProvider(new SummaryProvider(multiSelectListPreference, UnitMapperKt.unitSymbol(UnitMapperKt.toMeasureUnit(UnitMode.Metric))));
        }
        // Same as above, using the imperial unit symbol.
        MultiSelectListPreference multiSelectListPreference2 = (MultiSelectListPreference) findPreference(ExtensionsKt.getStringResource(R.string.settingsImperialDistanceUnitMode, this));
        if (multiSelectListPreference2 != null) {
            multiSelectListPreference2.setSummaryProvider(new SummaryProvider(multiSelectListPreference2, UnitMapperKt.unitSymbol(UnitMapperKt.toMeasureUnit(UnitMode.Imperial))));
        }
        // Runs the same refresh sequence as onSharedPreferenceChanged, so the first display
        // matches the stored settings. updateExternalDeviceAccess may already navigate away here.
        updateSummaries();
        updateExternalDeviceAccess();
        updateDistanceUnitPrefs();
        getLocalStorage().clearHistory();
        // Registers result listeners for the two text dialogs that showEditDialog opens. Each
        // listener saves the entered text under its own key through SettingsSaveListener. Each tag
        // must match what getDialogTag returns for that key, or the result is never received.
        String rescueMessageKey = ExtensionsKt.getStringResource(R.string.settingsRescueMessage, this);
        String rescueMessageTag = getDialogTag(rescueMessageKey);
        SettingsSaveListener settingsSaveListener = new SettingsSaveListener(this, rescueMessageKey);
        BaseDialog.DialogHelper.setFragmentResultListener(this, rescueMessageTag, new TextActionCallback(settingsSaveListener));
        String rescuePhoneNumberKey = ExtensionsKt.getStringResource(R.string.settingsRescuePhoneNumber, this);
        String rescuePhoneNumberTag = getDialogTag(rescuePhoneNumberKey);
        SettingsSaveListener settingsSaveListener2 = new SettingsSaveListener(this, rescuePhoneNumberKey);
        BaseDialog.DialogHelper.setFragmentResultListener(this, rescuePhoneNumberTag, new TextActionCallback(settingsSaveListener2));
        updateRemoveAdsPref();
        // The privacy options item is visible only when the advert viewer reports that privacy
        // options are required.
        Preference c18 = findPreference(ExtensionsKt.getStringResource(R.string.settingsPrivacyOptions, this));
        if (c18 != null) {
            c18.setVisible(getAdvertViewer().isPrivacyOptionsRequired());
        }
    }

    /**
     * Hides the external device item first, then decides from billing. When billing is ready, the
     * item is shown only if the stored provider is Bluetooth. When billing is not ready and
     * Bluetooth is stored, the provider list is reset to "0" and the user is sent to the billing
     * graph. When billing is not ready and another provider is stored, the item stays hidden.
     */
    public final void updateExternalDeviceAccess() {
        Preference findPreferenceByRes = findPreferenceByRes(R.string.settingsExternalDevice);
        if (findPreferenceByRes != null) {
            findPreferenceByRes.setVisible(false);
        }
        BillingService billingService = this.billingHelper;
        if (billingService != null) {
            if (billingService.isBillingReady()) {
                Preference findPreferenceByRes2 = findPreferenceByRes(R.string.settingsExternalDevice);
                if (findPreferenceByRes2 != null) {
                    findPreferenceByRes2.setVisible(getLocalStorage().getDisplaySettings() instanceof LocationReader.LocationProvider.Bluetooth);
                }
            } else if (getLocalStorage().getDisplaySettings() instanceof LocationReader.LocationProvider.Bluetooth) {
                ListPreference listPreference = (ListPreference) findPreference(ExtensionsKt.getStringResource(R.string.settingsLocationProvider, this));
                if (listPreference != null) {
                    // ListPreference.setValue persists the value to shared preferences. If the
                    // value changes while the change listener is registered, this can fire
                    // onSharedPreferenceChanged and run this method again.
                    listPreference.setValue("0");
                }
                BillingService billingService2 = this.billingHelper;
                if (billingService2 != null) {
                    // The billing service's purchase extras are passed as the navigation
                    // arguments.
                    ViewExtensionsKt.navigateSafely(this, R.id.action_navigation_settings_to_billing_lib_nav_graph, billingService2.getPurchaseExtras());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("billingHelper");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingHelper");
            throw null;
        }
    }

    /**
     * Exactly one of the two unit-mode items is visible: the metric item when the stored mode is
     * Metric, and the imperial item for any other mode.
     */
    public final void updateDistanceUnitPrefs() {
        boolean z10;
        if (getLocalStorage().getSensorMode() == UnitMode.Metric) {
            z10 = true;
        } else {
            z10 = false;
        }
        Preference findPreferenceByRes = findPreferenceByRes(R.string.settingsMetricDistanceUnitMode);
        if (findPreferenceByRes != null) {
            findPreferenceByRes.setVisible(z10);
        }
        Preference findPreferenceByRes2 = findPreferenceByRes(R.string.settingsImperialDistanceUnitMode);
        if (findPreferenceByRes2 != null) {
            findPreferenceByRes2.setVisible(!z10);
        }
    }

    /**
     * Looks up a preference by the key held in a string resource; returns null when that key is
     * not in the inflated hierarchy.
     */
    public final Preference findPreferenceByRes(int i10) {
        return findPreference(ExtensionsKt.getStringResource(i10, this));
    }

    /**
     * Returns the injected advert viewer or throws UninitializedPropertyAccessException if it was
     * never set; the other getters below follow the same rule.
     */
    public final AdvertViewer getAdvertViewer() {
        AdvertViewer advertViewer2 = this.advertViewer;
        if (advertViewer2 != null) {
            return advertViewer2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("advertViewer");
        throw null;
    }

    public final IntentFactory getIntentGenerator() {
        IntentFactory intentFactory = this.intentGenerator;
        if (intentFactory != null) {
            return intentFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("intentGenerator");
        throw null;
    }

    public final SettingsStore getLocalStorage() {
        SettingsStore settingsStore = this.localStorage;
        if (settingsStore != null) {
            return settingsStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("localStorage");
        throw null;
    }

    /**
     * Maps the two rescue keys to fixed dialog tags, and any other key gets the literal "null"
     * tag. showEditDialog and the listeners registered in onCreatePreferences both use this
     * mapping, so a dialog's result reaches the listener for the same key.
     */
    public final String getDialogTag(String str) {
        if (Intrinsics.areEqual((Object) str, (Object) ExtensionsKt.getStringResource(R.string.settingsRescueMessage, this))) {
            return "RescueMessageDialog";
        }
        if (Intrinsics.areEqual((Object) str, (Object) ExtensionsKt.getStringResource(R.string.settingsRescuePhoneNumber, this))) {
            return "RescuePhoneNumberDialog";
        }
        return "null";
    }

    public final SharedPreferences getSharedPreferences() {
        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        if (sharedPreferences2 != null) {
            return sharedPreferences2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    /**
     * Sets summaries for three items from stored strings and falls back to a resource string when
     * the stored value is null. The external device item falls back to externalDeviceDesc and the
     * two rescue items fall back to notSet. The phone number item shows getDeviceName and the
     * message item shows getLastUnit.
     */
    public final void updateSummaries() {
        Preference findPreferenceByRes = findPreferenceByRes(R.string.settingsExternalDevice);
        if (findPreferenceByRes != null) {
            String lastMeasurement = getLocalStorage().getLastMeasurement();
            if (lastMeasurement == null) {
                lastMeasurement = ExtensionsKt.getStringResource(R.string.externalDeviceDesc, this);
            }
            findPreferenceByRes.setSummary(lastMeasurement);
        }
        Preference findPreferenceByRes2 = findPreferenceByRes(R.string.settingsRescuePhoneNumber);
        if (findPreferenceByRes2 != null) {
            String deviceName = getLocalStorage().getDeviceName();
            if (deviceName == null) {
                deviceName = ExtensionsKt.getStringResource(R.string.notSet, this);
            }
            findPreferenceByRes2.setSummary(deviceName);
        }
        Preference findPreferenceByRes3 = findPreferenceByRes(R.string.settingsRescueMessage);
        if (findPreferenceByRes3 != null) {
            String lastUnit = getLocalStorage().getLastUnit();
            if (lastUnit == null) {
                lastUnit = ExtensionsKt.getStringResource(R.string.notSet, this);
            }
            findPreferenceByRes3.setSummary(lastUnit);
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        updateSummaries();
        updateExternalDeviceAccess();
        updateDistanceUnitPrefs();
        getLocalStorage().clearHistory();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Registers this fragment for screen tracking, remote config changes and purchase state
        // changes. Each field is checked first, and a missing one throws
        // UninitializedPropertyAccessException.
        super.onCreate(bundle);
        FirebaseManager firebaseManager2 = this.firebaseManager;
        if (firebaseManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseManager");
            throw null;
        }
        firebaseManager2.setScreenName("SettingsView", this);
        FirebaseManager firebaseManager3 = this.firebaseManager;
        if (firebaseManager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseManager");
            throw null;
        }
        firebaseManager3.setRemoteConfigListener(this);
        BillingService billingService = this.billingHelper;
        if (billingService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingHelper");
            throw null;
        }
        billingService.addPurchaseStateListener(this);
        // Stores the device name picked in the Bluetooth devices dialog
        final class ExternalDeviceNameCallback extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object o) {
                String name = (String) o;
                // A null result writes nothing and leaves the summaries as they are.
                if (name != null) {
                    SettingsFragment fragment = SettingsFragment.this;
                    SharedPreferences.Editor editor = fragment.getSharedPreferences().edit();
                    editor.putString(ExtensionsKt.getStringResource(R.string.settingsExternalDeviceName, fragment), name);
                    // commit writes synchronously, so the new value is stored before
                    // updateSummaries refreshes the displayed summaries.
                    editor.commit();
                    fragment.updateSummaries();
                }
                return Unit.INSTANCE;
            }

            ExternalDeviceNameCallback() {
                super(1);
            }
        }
        ExternalDeviceNameCallback externalDeviceNameCallback = new ExternalDeviceNameCallback();
        StringResultHandler resultHandler = new StringResultHandler(externalDeviceNameCallback);
        // Results that the devices dialog posts under this tag arrive as strings through
        // StringResultHandler.
        BaseDialog.DialogHelper.setFragmentResultListener(this, "BluetoothDevicesNamesDialog", resultHandler);
    }

    @Override
    public final void onDestroy() {
        FirebaseManager firebaseManager2 = this.firebaseManager;
        if (firebaseManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseManager");
            throw null;
        }
        firebaseManager2.setRemoteConfigListener(this);
        BillingService billingService = this.billingHelper;
        if (billingService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingHelper");
            throw null;
        }
        // The purchase listener is removed before the superclass teardown runs.
        billingService.removePurchaseStateListener(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so preference writes made
        // while paused do not reach onSharedPreferenceChanged.
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPurchaseStateChanged() {
        // Both this callback and onRemoteConfigChanged re-evaluate the remove-ads item from the
        // current advert state.
        updateRemoveAdsPref();
    }

    @Override
    public final void onRemoteConfigChanged() {
        updateRemoveAdsPref();
    }

    static {
        initialRequestCode = 0;
    }
}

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
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceScreen;

import advert.AdvertViewer;

import app.billing6.BillingService;

import bluetooth.BluetoothDeviceList;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;

import common.BuildersKt;
import app.ui.ext.Extensions;

import app.dialog2.BaseDialog;
import app.dialog2.EditTextDialog;
import app.dialog2.TextActionCallback;

import app.ui.ext.ExtensionsKt;

import app.firebase.FirebaseManager;

import input.InputOptions;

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
import app.wear.OnPreferenceClickCoroutine;
import app.wear.SettingsSaveListener;

import app.dialogs.StringResultHandler;

import scopes.LifecycleOwnerKt;

import sharing.IntentFactory;

import app.files.SettingsStore;

import time.Durations;

import wear.WearManager;

/**
 * Settings screen inflated from R.xml.preferences. It refreshes its preferences from SettingsStore
 * when a shared preference, the purchase state or the remote config changes. Injected fields are
 * checked on use and throw UninitializedPropertyAccessException when unset.
 */
public final class SettingsFragment extends HiltPreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.d_2, FirebaseManager.RemoteConfigChangeListener, BillingService.OnPurchaseStateChangedListener {
    public static final int initialRequestCode;
    public DialogNavigator analyticsTracker;
    public WearManager navigationHelper;
    public BluetoothDeviceList adsConfig;
    public IntentFactory intentGenerator;
    public SettingsStore localStorage;
    public SharedPreferences sharedPreferences;
    public PermissionRequester bluetoothHelper;
    public BillingService billingHelper;
    public FirebaseManager firebaseManager;
    public AdvertViewer advertViewer;
    public LifecycleManager lifecycleManager;

    /**
     * The dialog is prefilled with the value stored under key, or null when none is stored. Its
     * tag comes from getDialogTag, so only the rescue message and phone number keys reach a
     * registered result listener.
     */
    public static final void showEditDialog(SettingsFragment fragment, String key, String title, String message, int inputType) {
        // 64 marks the options argument as taking its default
        EditTextDialog.Companion.show(fragment, fragment.getDialogTag(key), title, message,
                fragment.getSharedPreferences().getString(key, null), inputType, InputOptions.defaults(), 64);
    }

    @Override
    public final void h(Preference preference) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        // The coroutine runs on this fragment's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new OnPreferenceClickCoroutine(preference, this, null), 3);
    }

    public final void updateRemoveAdsPref() {
        // A missing preference is skipped. NoAds passes false to E. TimedAdFree passes true and a
        // summary with the ad-free time in whole hours, cast to int. Any other state leaves the
        // preference as it was.
        Preference c10 = c(ExtensionsKt.getStringResource(R.string.settingsRemoveAds, this));
        if (c10 != null) {
            AdvertViewer.AdvertState e10 = getAdvertViewer().getAdvertState();
            if (Intrinsics.areEqual(e10, AdvertViewer.AdvertState.NoAds.INSTANCE)) {
                c10.E(false);
            } else if (e10 instanceof AdvertViewer.AdvertState.TimedAdFree) {
                c10.E(true);
                // When u() returns null, D receives null instead of the formatted text.
                Context u10 = u();
                c10.D(u10 != null
                        ? u10.getString(R.string.watchAdAndRemoveAdsForNHours, new Object[]{Integer.valueOf((int) Durations.inWholeHours(((AdvertViewer.AdvertState.TimedAdFree) e10).hours))})
                        : null);
            }
        }
    }

    /**
     * Inflates R.xml.preferences and optionally narrows it to the sub-screen keyed by str. It then
     * installs that screen, wires this fragment to the listed preferences and refreshes them.
     * Throws if u0 is still null.
     */
    @Override
    public final void m0(String str) {
        androidx.preference.e eVar = this.u0;
        if (eVar == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context g02 = g0();
        // e is true from here until after the pending editor has been applied below.
        eVar.e = true;
        PreferenceInflater eVar2 = new PreferenceInflater(g02, eVar);
        XmlResourceParser xml = g02.getResources().getXml(R.xml.preferences);
        PreferenceGroup group;
        // The parser is closed even when inflation throws.
        try {
            group = eVar2.c(xml);
        } finally {
            xml.close();
        }
        PreferenceScreen c10 = (PreferenceScreen) group;
        Preference preference = c10;
        preference.s(eVar);
        SharedPreferences.Editor editor = eVar.d;
        if (editor != null) {
            editor.apply();
        }
        eVar.e = false;
        // With a key, the preference found under it becomes the root and must be a
        // PreferenceScreen; otherwise IllegalArgumentException is thrown.
        if (str != null) {
            preference = c10.H(str);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(androidx.datastore.preferences.protobuf.i_2.d("Preference object with key ", str, " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen) preference;
        androidx.preference.e eVar3 = this.u0;
        PreferenceGroup preference3 = eVar3.g;
        boolean z10 = false;
        // Only a different screen replaces g. The old one gets v() first, and z10 records that a
        // change happened.
        if (preferenceScreen != preference3) {
            if (preference3 != null) {
                preference3.v();
            }
            eVar3.g = preferenceScreen;
            z10 = true;
        }
        if (z10 && preferenceScreen != null) {
            this.w0 = true;
            if (this.x0) {
                Handler handler = this.z0;
                // Message 1 is posted only when none is pending, so repeated calls queue at most
                // one.
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }
        // The summary reads "versionName (versionCode)", e.g. "2.1 (57)". An uninjected
        // lifecycleManager throws.
        Preference findPreferenceByRes = findPreferenceByRes(R.string.settingsVersion);
        if (findPreferenceByRes != null) {
            LifecycleManager lifecycleManager2 = this.lifecycleManager;
            if (lifecycleManager2 != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(lifecycleManager2.getVersionName());
                sb2.append(" (");
                sb2.append(lifecycleManager2.getVersionCode());
                sb2.append(")");
                String sb3 = sb2.toString();
                Intrinsics.checkNotNullExpressionValue(sb3, "toString(...)");
                findPreferenceByRes.D(sb3);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("lifecycleManager");
                throw null;
            }
        }
        // Each listed preference gets this fragment as z; a key missing from the XML is skipped.
        Preference findPreferenceByRes2 = findPreferenceByRes(R.string.settingsContactUs);
        if (findPreferenceByRes2 != null) {
            findPreferenceByRes2.z = this;
        }
        Preference findPreferenceByRes3 = findPreferenceByRes(R.string.settingsMoreApps);
        if (findPreferenceByRes3 != null) {
            findPreferenceByRes3.z = this;
        }
        Preference findPreferenceByRes4 = findPreferenceByRes(R.string.settingsShareApp);
        if (findPreferenceByRes4 != null) {
            findPreferenceByRes4.z = this;
        }
        Preference findPreferenceByRes5 = findPreferenceByRes(R.string.settingsRateUs);
        if (findPreferenceByRes5 != null) {
            findPreferenceByRes5.z = this;
        }
        Preference findPreferenceByRes6 = findPreferenceByRes(R.string.settingsRescuePhoneNumber);
        if (findPreferenceByRes6 != null) {
            findPreferenceByRes6.z = this;
        }
        Preference findPreferenceByRes7 = findPreferenceByRes(R.string.settingsRescueMessage);
        if (findPreferenceByRes7 != null) {
            findPreferenceByRes7.z = this;
        }
        Preference findPreferenceByRes8 = findPreferenceByRes(R.string.settingsDeviceSettings);
        if (findPreferenceByRes8 != null) {
            findPreferenceByRes8.z = this;
        }
        Preference findPreferenceByRes9 = findPreferenceByRes(R.string.settingsSubscriptions);
        if (findPreferenceByRes9 != null) {
            findPreferenceByRes9.z = this;
        }
        Preference findPreferenceByRes10 = findPreferenceByRes(R.string.settingsExternalDevice);
        if (findPreferenceByRes10 != null) {
            findPreferenceByRes10.z = this;
        }
        Preference c11 = c(ExtensionsKt.getStringResource(R.string.settingsRemoveAds, this));
        if (c11 != null) {
            c11.z = this;
        }
        Preference c12 = c(ExtensionsKt.getStringResource(R.string.settingsInstallAppOnWatch, this));
        if (c12 != null) {
            c12.z = this;
        }
        Preference c13 = c(ExtensionsKt.getStringResource(R.string.settingsAccount, this));
        if (c13 != null) {
            c13.z = this;
        }
        Preference c14 = c(ExtensionsKt.getStringResource(R.string.settingsPrivacyPolicy, this));
        if (c14 != null) {
            c14.z = this;
        }
        Preference c15 = c(ExtensionsKt.getStringResource(R.string.settingsPrivacyOptions, this));
        if (c15 != null) {
            c15.z = this;
        }
        // The cast assumes this key holds a MultiSelectListPreference; any other type throws
        // ClassCastException. Metric and imperial each get the unit symbol of their own mode.
        MultiSelectListPreference multiSelectListPreference = (MultiSelectListPreference) c(ExtensionsKt.getStringResource(R.string.settingsMetricDistanceUnitMode, this));
        if (multiSelectListPreference != null) {
            multiSelectListPreference.f0_3 = new SummaryProvider(multiSelectListPreference, UnitMapperKt.unitSymbol(UnitMapperKt.toMeasureUnit(UnitMode.Metric)));
            multiSelectListPreference.p();
        }
        MultiSelectListPreference multiSelectListPreference2 = (MultiSelectListPreference) c(ExtensionsKt.getStringResource(R.string.settingsImperialDistanceUnitMode, this));
        if (multiSelectListPreference2 != null) {
            multiSelectListPreference2.f0_3 = new SummaryProvider(multiSelectListPreference2, UnitMapperKt.unitSymbol(UnitMapperKt.toMeasureUnit(UnitMode.Imperial)));
            multiSelectListPreference2.p();
        }
        // This is the same refresh sequence as onSharedPreferenceChanged; keep both in step.
        updateSummaries();
        updateExternalDeviceAccess();
        updateDistanceUnitPrefs();
        getLocalStorage().clearHistory();
        String rescueMessageKey = ExtensionsKt.getStringResource(R.string.settingsRescueMessage, this);
        String rescueMessageTag = getDialogTag(rescueMessageKey);
        SettingsSaveListener settingsSaveListener = new SettingsSaveListener(this, rescueMessageKey);
        // These listeners use getDialogTag's tags, the same ones showEditDialog opens with. Each
        // text result therefore reaches the SettingsSaveListener for its own key.
        BaseDialog.DialogHelper.listenForResult(this, rescueMessageTag, new TextActionCallback(settingsSaveListener));
        String rescuePhoneNumberKey = ExtensionsKt.getStringResource(R.string.settingsRescuePhoneNumber, this);
        String rescuePhoneNumberTag = getDialogTag(rescuePhoneNumberKey);
        SettingsSaveListener settingsSaveListener2 = new SettingsSaveListener(this, rescuePhoneNumberKey);
        BaseDialog.DialogHelper.listenForResult(this, rescuePhoneNumberTag, new TextActionCallback(settingsSaveListener2));
        updateRemoveAdsPref();
        // E receives isPrivacyOptionsRequired() only when m0 runs; the change callbacks do not
        // refresh it.
        Preference c18 = c(ExtensionsKt.getStringResource(R.string.settingsPrivacyOptions, this));
        if (c18 != null) {
            c18.E(getAdvertViewer().isPrivacyOptionsRequired());
        }
    }

    public final void updateExternalDeviceAccess() {
        Preference findPreferenceByRes = findPreferenceByRes(R.string.settingsExternalDevice);
        if (findPreferenceByRes != null) {
            // E first gets false, so without ready billing the external device preference keeps
            // false.
            findPreferenceByRes.E(false);
        }
        BillingService billingService = this.billingHelper;
        if (billingService != null) {
            // With billing ready, E gets true only when the display settings hold an
            // ExternalDevice provider.
            if (billingService.isBillingReady()) {
                Preference findPreferenceByRes2 = findPreferenceByRes(R.string.settingsExternalDevice);
                if (findPreferenceByRes2 != null) {
                    findPreferenceByRes2.E(getLocalStorage().getDisplaySettings() instanceof LocationReader.LocationProvider.Bluetooth);
                }
            } else if (getLocalStorage().getDisplaySettings() instanceof LocationReader.LocationProvider.Bluetooth) {
                // Billing is not ready while ExternalDevice is chosen: the location provider list
                // is set to "0" before the billing graph opens with the purchase extras.
                ListPreference listPreference = (ListPreference) c(ExtensionsKt.getStringResource(R.string.settingsLocationProvider, this));
                if (listPreference != null) {
                    listPreference.J("0");
                }
                BillingService billingService2 = this.billingHelper;
                if (billingService2 != null) {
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
     * Exactly one of the two unit preferences gets true: metric for UnitMode.Metric, imperial for
     * every other mode.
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
            findPreferenceByRes.E(z10);
        }
        Preference findPreferenceByRes2 = findPreferenceByRes(R.string.settingsImperialDistanceUnitMode);
        if (findPreferenceByRes2 != null) {
            findPreferenceByRes2.E(!z10);
        }
    }

    public final Preference findPreferenceByRes(int i10) {
        return c(ExtensionsKt.getStringResource(i10, this));
    }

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
     * Only the two rescue keys get their own tags. Every other key, null included, maps to the
     * literal tag "null".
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
     * Each summary falls back to a string resource when SettingsStore has no value:
     * externalDeviceDesc for the external device, notSet for both rescue entries.
     */
    public final void updateSummaries() {
        Preference findPreferenceByRes = findPreferenceByRes(R.string.settingsExternalDevice);
        if (findPreferenceByRes != null) {
            String lastMeasurement = getLocalStorage().getLastMeasurement();
            if (lastMeasurement == null) {
                lastMeasurement = ExtensionsKt.getStringResource(R.string.externalDeviceDesc, this);
            }
            findPreferenceByRes.D(lastMeasurement);
        }
        Preference findPreferenceByRes2 = findPreferenceByRes(R.string.settingsRescuePhoneNumber);
        if (findPreferenceByRes2 != null) {
            String deviceName = getLocalStorage().getDeviceName();
            if (deviceName == null) {
                deviceName = ExtensionsKt.getStringResource(R.string.notSet, this);
            }
            findPreferenceByRes2.D(deviceName);
        }
        Preference findPreferenceByRes3 = findPreferenceByRes(R.string.settingsRescueMessage);
        if (findPreferenceByRes3 != null) {
            String lastUnit = getLocalStorage().getLastUnit();
            if (lastUnit == null) {
                lastUnit = ExtensionsKt.getStringResource(R.string.notSet, this);
            }
            findPreferenceByRes3.D(lastUnit);
        }
    }

    /**
     * Any key change refreshes every preference and clears the SettingsStore history; the changed
     * key str is not inspected.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        updateSummaries();
        updateExternalDeviceAccess();
        updateDistanceUnitPrefs();
        getLocalStorage().clearHistory();
    }

    /**
     * Registers the screen name, the remote config and purchase listeners, and a result listener
     * for "BluetoothDevicesNamesDialog". O removes the purchase listener.
     */
    @Override
    public final void M(Bundle bundle) {
        super.M(bundle);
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
                // A null name is ignored. commit() writes synchronously, before the summaries are
                // refreshed.
                if (name != null) {
                    SettingsFragment fragment = SettingsFragment.this;
                    SharedPreferences.Editor editor = fragment.getSharedPreferences().edit();
                    editor.putString(ExtensionsKt.getStringResource(R.string.settingsExternalDeviceName, fragment), name);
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
        Extensions.setFragmentResultListener(this, "BluetoothDevicesNamesDialog", new BaseDialog.DialogHelper.ResultListenerAdapter(resultHandler));
    }

    @Override
    public final void O() {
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
        // Pairs with addPurchaseStateListener in M.
        billingService.removePurchaseStateListener(this);
        Y = true;
    }

    @Override
    public final void T() {
        Y = true;
        // Removal here pairs with registration in V, so preference changes are handled only
        // between V and T.
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void V() {
        Y = true;
        getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPurchaseStateChanged() {
        // Purchase and remote config changes refresh only the remove-ads preference.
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

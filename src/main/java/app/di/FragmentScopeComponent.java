package app.di;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import ads.AdsProvider;
import app.files.SettingsStore;
import app.firebase.FirebaseManager;
import app.permissions.FragmentPermissionRequester;
import app.permissions.PermissionRequester;
import app.ui.account.AccountFragment;
import app.ui.account.AccountFragmentInjector;
import app.wear.SettingsInjector;
import bluetooth.BluetoothDeviceList;
import modules.LifecycleManagerFactory;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment;

import java.util.Collections;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Fragment component: the Hilt_* fragment bases cast it to their injector interface on attach.
 * Screens not in the build yet (FrontFragmentInjector, EvmeLinFragmentInjector,
 * FilterFragmentInjector, SavedFragmentInjector) add their injector here
 * when they join; their advertViewer comes from AdsProvider, their dialogManager is a
 * DialogNavigatorImpl.
 */
public final class FragmentScopeComponent implements FragmentComponent, SettingsInjector, AccountFragmentInjector, dagger.hilt.internal.GeneratedComponent {
    public final AppComponent appComponent;
    public final ActivityScopeComponent activityComponent;
    public final Fragment fragment;

    public FragmentScopeComponent(AppComponent appComponent, ActivityScopeComponent activityComponent, Fragment fragment) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    @Override
    public final void inject(SettingsFragment f) {
        Context context = this.appComponent.appModule.applicationContext;
        f.sharedPreferences = AppComponent.getDefaultPreferences(this.appComponent);
        SettingsStore settings = (SettingsStore) this.appComponent.settingsStore.get();
        f.localStorage = settings;
        f.navigationHelper = this.appComponent.wearManager.get();
        f.intentGenerator = AppComponent.createShareIntentFactory(this.appComponent);
        f.billingHelper = this.appComponent.billingService.get();
        f.firebaseManager = FirebaseManager.DefaultHolder.manager;
        f.advertViewer = AdsProvider.advertViewer;
        f.lifecycleManager = LifecycleManagerFactory.create();
        // The paired receivers are listed only with Bluetooth access (BLUETOOTH_CONNECT from API 31).
        f.bluetoothHelper = new FragmentPermissionRequester(f, new PermissionRequester.PermissionData(null,
                context.getString(R.string.allowAccessToTheBluetooth),
                Collections.singletonList(Build.VERSION.SDK_INT >= 31 ? Manifest.permission.BLUETOOTH_CONNECT : Manifest.permission.BLUETOOTH)));
        f.adsConfig = new BluetoothDeviceList((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE));
    }

    @Override
    public final void inject(AccountFragment f) {
        f.billingHelper = this.appComponent.billingService.get();
    }
}

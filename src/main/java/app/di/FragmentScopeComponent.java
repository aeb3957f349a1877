/*
 * Fills the member fields of each screen when a Hilt fragment base attaches and casts this
 * component to that screen's injector interface. One instance is made per fragment; it holds the
 * application component for app-level objects (reached through their providers' get), the activity
 * component for the view-model factory, and the fragment itself. The ad viewer, the Firebase
 * manager and the location reader come from static holders. Permission requesters, dialog
 * navigators and maps are new objects, built per screen by the helper methods below, so no two
 * screens share them.
 */
package app.di;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import ads.AdsProvider;
import app.files.SettingsStore;
import app.firebase.FirebaseManager;
import app.dialog.DialogNavigatorImpl;
import app.map2.MapHelperImpl;
import app.map2.MapManager;
import app.map2.MarkerStyleProvider;
import app.permissions.FragmentPermissionRequester;
import app.permissions.PermissionRequester;
import app.ui.account.AccountFragment;
import app.ui.account.AccountFragmentInjector;
import app.wear.SettingsInjector;
import app.segment.ui.SegmentAdapter;
import bluetooth.BluetoothDeviceList;
import front.FrontFragmentInjector;
import evmelin.EvmeLinFragmentInjector;
import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinFragment;
import app.saved.SavedFragmentInjector;
import filter.FilterFragmentInjector;
import app.dialogs.SortDialog;
import app.dialogs.SortDialogListener;
import com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed.SavedDetailedFragment;
import com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed.SavedDetailedFragmentInjector;
import com.quanoria.android.apps.gps.tape.measure.ui.filter.FilterFragment;
import app.saved.SavedListAdapter;
import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedFragment;
import modules.DispatcherProvider;
import modules.LifecycleManagerFactory;
import sharing.ShareConfig;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontFragment;
import com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapFragment;
import com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapFragmentInjector;
import com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment;

import java.util.Arrays;
import java.util.Collections;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragment component: the Hilt_* fragment bases cast it to their injector interface on attach.
 * Each screen's injector is implemented here; their advertViewer comes from AdsProvider, their
 * dialogManager is a DialogNavigatorImpl.
 */
public final class FragmentScopeComponent implements FragmentComponent, SettingsInjector, FrontFragmentInjector, AccountFragmentInjector,
        SavedFragmentInjector, FilterFragmentInjector, SortDialogListener, SavedDetailedFragmentInjector, EvmeLinFragmentInjector,
        FrontMapFragmentInjector,
        dagger.hilt.internal.GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint {
    /**
     * Its providers supply the settings store, billing service, segment selector, measurement
     * store and data manager that the screens receive.
     */
    public final AppComponent appComponent;
    /**
     * In this class it serves only to delegate getHiltInternalFactoryFactory.
     */
    public final ActivityScopeComponent activityComponent;
    public final Fragment fragment;

    public FragmentScopeComponent(AppComponent appComponent, ActivityScopeComponent activityComponent, Fragment fragment) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
        this.fragment = fragment;
    }

    /**
     * A fragment gets the same view-model factory that its activity component hands out.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * The settings store is fetched once and given as localStorage. Every other field comes from
     * its own provider, factory or static holder.
     */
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
        // Built on the Bluetooth service looked up from the application context. From API 31,
        // listing bonded devices needs the permission that the requester above asks for.
        f.adsConfig = new BluetoothDeviceList((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE));
    }

    /**
     * The settings store is fetched once, so the segment adapter and localStorage hold the very
     * same instance.
     */
    @Override
    public final void inject(FrontFragment f) {
        Context context = this.appComponent.appModule.applicationContext;
        SettingsStore settings = (SettingsStore) this.appComponent.settingsStore.get();
        f.segmentSelector = this.appComponent.segmentSelector.get();
        f.locationReader = DispatcherProvider.provide();
        f.segmentRecycleViewAdapter = new SegmentAdapter(f, settings);
        f.advertViewer = AdsProvider.advertViewer;
        f.localStorage = settings;
        // Asks for fine and coarse location through this fragment, so the permission result comes
        // back to this screen.
        f.permissionRequester = new FragmentPermissionRequester(f, locationPermissionData(context));
        f.dialogManager = createDialogNavigator(f);
    }

    /**
     * No context is needed here: the adapter takes the fragment, and storage, billing and data
     * come from app-level providers.
     */
    @Override
    public final void inject(SavedFragment f) {
        f.lifecycleManager = LifecycleManagerFactory.create();
        f.advertViewer = AdsProvider.advertViewer;
        f.savedRecycleViewAdapter = new SavedListAdapter(f);
        f.billingHelper = this.appComponent.billingService.get();
        f.measurementsManager = this.appComponent.measurementStore.get();
        f.dialogManager = createDialogNavigator(f);
        f.dataManager = this.appComponent.dataManager.get();
    }

    @Override
    public final void inject(SavedDetailedFragment f) {
        Context context = this.appComponent.appModule.applicationContext;
        f.permissionRequester = new FragmentPermissionRequester(f, locationPermissionData(context));
        // Must stay after the requester assignment, because the map is built with
        // f.permissionRequester; if the two lines were swapped, the map would be given null.
        f.mapManager = createRouteMap(f, f.permissionRequester);
        f.intentGenerator = AppComponent.createShareIntentFactory(this.appComponent);
        f.advertViewer = AdsProvider.advertViewer;
        f.locationReader = DispatcherProvider.provide();
        f.dialogManager = createDialogNavigator(f);
        f.segmentSelector = this.appComponent.segmentSelector.get();
        f.segmentRecycleViewAdapter = new SegmentAdapter(f, (SettingsStore) this.appComponent.settingsStore.get());
    }

    /** Injects the sort dialog: its rows are labelled through the unit formatter's context. */
    @Override
    public final void onSortSelected(SortDialog d) {
        d.dataFormatter = this.appComponent.createUnitFormatter();
    }

    /** The filter screen has no members to inject. */
    @Override
    public final void injectFragment(FilterFragment f) {
    }

    @Override
    public final void inject(EvmeLinFragment f) {
        f.localStorage = (SettingsStore) this.appComponent.settingsStore.get();
        f.advertViewer = AdsProvider.advertViewer;
    }

    @Override
    public final void inject(FrontMapFragment f) {
        Context context = this.appComponent.appModule.applicationContext;
        f.permissionHandler = new FragmentPermissionRequester(f, locationPermissionData(context));
        // The same ordering rule applies as for the saved detail: the map reads
        // f.permissionHandler, so that field must be assigned first.
        f.mapManager = createRouteMap(f, f.permissionHandler);
        f.intentGenerator = AppComponent.createShareIntentFactory(this.appComponent);
        f.locationReader = DispatcherProvider.provide();
        f.advertViewer = AdsProvider.advertViewer;
    }

    /** The dialogs of a screen, shown from and answered to the given fragment. */
    public final DialogNavigatorImpl createDialogNavigator(Fragment f) {
        Context context = this.appComponent.appModule.applicationContext;
        // Each call builds a new ShareConfig from the settings store and a fresh unit formatter,
        // so navigators of different screens share neither.
        ShareConfig config = new ShareConfig(context, (SettingsStore) this.appComponent.settingsStore.get(),
                this.appComponent.createUnitFormatter());
        return new DialogNavigatorImpl(f, context, config);
    }

    /** The location permission that MainActivity asks for at start and the map screens ask for. */
    public static PermissionRequester.PermissionData locationPermissionData(Context context) {
        // Fine location is listed before coarse. The title and rationale strings are read from
        // resources again on each call.
        return new PermissionRequester.PermissionData(
                context.getString(R.string.locationPermissionIsRequired),
                context.getString(R.string.locationPermissionRationale),
                Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
    }

    /**
     * The map of a screen (the RouteMap that FrontMapFragment and SavedDetailedFragment inject):
     * drawn by MapHelperImpl, fed by the location reader and the segment selector; the location
     * layer shows once the given permission is granted.
     */
    public final MapManager createRouteMap(Fragment f, PermissionRequester locationPermission) {
        Context context = this.appComponent.appModule.applicationContext;
        // One MarkerStyleProvider instance is given to both the helper and the manager, so markers
        // drawn by either use the same styles.
        MarkerStyleProvider styles = new MarkerStyleProvider(context);
        MapHelperImpl helper = new MapHelperImpl(context, f, styles, (SettingsStore) this.appComponent.settingsStore.get(),
                locationPermission, DispatcherProvider.provide(), null, this.appComponent.createUnitFormatter());
        return new MapManager(context, f, helper, DispatcherProvider.provide(), styles, this.appComponent.segmentSelector.get());
    }

    /**
     * The account screen needs only the billing service.
     */
    @Override
    public final void inject(AccountFragment f) {
        f.billingHelper = this.appComponent.billingService.get();
    }
}

/*
 * Wires the app's object graph by hand. Each provider field builds one binding through
 * ScopedProvider's index switch, and most are wrapped in DoubleCheck, so the first get() builds
 * the object and later calls return the same one. ScopedProvider reads the component's fields only
 * when get() runs, so bindings can depend on each other no matter in which order the constructor
 * assigns them. initialize hands the App its worker factory, two eager instances and lazy handles
 * to the rest. The create methods and static helpers build fresh, uncached helpers on every call,
 * and view models use them.
 */
package app.di;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.WorkerParameters;

import app.account.AuthImpl;
import app.billing5.AdsConfigurator;
import appcontext.ApplicationModule;
import app.auth.AuthHelper;
import app.billing6.BillingService;
import app.billing6.BillingServiceImpl;
import checks.ExpressionChecks;
import checks.ValueChecks;
import cloud.dalvetec.CloudSyncImpl;
import androidx.core.content.ContextCompat;
import wear2.WearConnectivityImpl;
import database.DatabaseManagerImpl;
import database.MeasurementDao;
import app.files.FileManager;
import app.files.FileManagerImpl;
import app.files.PreferenceSettings;
import app.files.SettingsStore;
import app.firebase.FirebaseManager;
import app.measure2.MeasurementMapper;
import app.measure2.UnitFormatter;
import dagger.internal.Provider;
import measurement.MeasurementStore;
import measurement.MeasurementStoreImpl;
import measurement.SegmentSelector;
import app.db.migrations.AddLocationColumnsMigration;
import app.db.migrations.MeasurementsMigration;
import app.db.migrations.SegmentsRebuildMigration;
import modules.ClockProvider;
import modules.LifecycleManagerFactory;
import app.helper.PreferenceHelper;
import androidx.work.WorkManager;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import sharing.ShareConfig;
import sharing.ShareIntentFactory;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import app.cloud.sync.CloudManagerImpl;
import app.cloud.sync.DataManager;
import app.cloud.sync.DataManagerImpl;
import app.cloud.sync.SyncHelper;
import app.userdata.FirebaseUserDataProviderImpl;
import wear.WearManagerImpl;
import workers.AssistedWorkerFactory;
import workers.InjectingWorkerFactory;

import com.quanoria.android.apps.gps.tape.measure.App;
import com.quanoria.android.apps.gps.tape.measure.model.cloud.UploadWorker;
import com.quanoria.android.apps.gps.tape.measure.model.database.MeasurementDatabase;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class AppComponent extends FragmentComponentBase {
    /**
     * Reference to this component that retainedComponentBuilder passes on.
     */
    public final AppComponent self = this;
    /**
     * Source of the application Context; every binding that needs a Context reads
     * applicationContext from here and checks it with ValueChecks.
     */
    public final ApplicationModule appModule;
    public Provider<BillingServiceImpl> billingService;
    public Provider<DataManagerImpl> dataManager;
    /**
     * Holds the worker factory from index 0 behind SingleCheck; the factory itself builds a new
     * UploadWorker on every create call.
     */
    public Provider<Object> workerFactory;
    /**
     * Not memoized: each get() builds a new FileManagerImpl, so callers that fetch it separately
     * hold different instances.
     */
    public ScopedProvider fileManager;
    /**
     * Not memoized either: each get() builds a new PreferenceSettings.
     */
    public ScopedProvider settingsStore;
    public Provider<SyncHelper> syncHelper;
    public Provider<WearManagerImpl> wearManager;
    public Provider<FirebaseUserDataProviderImpl> firebaseUserDataProvider;
    public Provider<AdsConfigurator> adsConfigurator;
    public Provider<SegmentSelector> segmentSelector;
    /**
     * Raw, uncached provider for index 10, kept so that both store fields below can wrap the same
     * factory.
     */
    public ScopedProvider measurementStoreImpl;
    public Provider<MeasurementStore> measurementStore;
    public Provider<MeasurementStore> measurementStoreAlt;

    @Override
    public final void initialize(App app) {
        // The map's only key is UploadWorker's fully qualified class name, so
        // InjectingWorkerFactory receives exactly one worker binding, backed by the index 0
        // provider.
        Map workerFactories = Collections.singletonMap("com.quanoria.android.apps.gps.tape.measure.model.cloud.UploadWorker", this.workerFactory);
        app.workerFactory = new InjectingWorkerFactory(workerFactories);
        // DoubleCheck.lazy defers building until the first get(). fileManager and settingsStore
        // are not memoized, so each of these Lazy handles keeps its own instance, separate from
        // the ones other callers build.
        app.fileManager = DoubleCheck.lazy(this.fileManager);
        app.localStorage = DoubleCheck.lazy(this.settingsStore);
        // Billing and ads are resolved now, so indexes 2 and 8 run during startup. Index 8 reads
        // the cached billing service, so billingHelper and the ads configurator share one
        // BillingServiceImpl.
        app.billingHelper = this.billingService.get();
        // These providers are already DoubleCheck instances, so the Lazy shares their cached
        // object with view models that call get() on them directly.
        app.syncHelper = DoubleCheck.lazy(this.syncHelper);
        app.wearManager = DoubleCheck.lazy(this.wearManager);
        app.firebaseUserDataProvider = DoubleCheck.lazy(this.firebaseUserDataProvider);
        app.advertViewerHelper = this.adsConfigurator.get();
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // Contributes no values to this set.
        return Collections.emptySet();
    }

    /**
     * Returns a new mapper on every call. Its UnitFormatter comes from createUnitFormatter, which
     * in turn gets a new PreferenceSettings from the unmemoized settingsStore.
     */
    public final MeasurementMapper createMeasurementMapper() {
        Context context = this.appModule.applicationContext;
        ValueChecks.checkNotNull(context);
        UnitFormatter unitFormatter = this.createUnitFormatter();
        return new MeasurementMapper(context, unitFormatter);
    }

    /**
     * Builds a new ShareIntentFactory per call. settingsStore.get() runs twice, so ShareConfig and
     * the factory each hold their own PreferenceSettings object, and the FileManagerImpl is also
     * new.
     */
    public static ShareIntentFactory createShareIntentFactory(AppComponent component) {
        Context context = component.appModule.applicationContext;
        ValueChecks.checkNotNull(context);
        Context configContext = component.appModule.applicationContext;
        ValueChecks.checkNotNull(configContext);
        SettingsStore configSettings = (SettingsStore) component.settingsStore.get();
        UnitFormatter unitFormatter = component.createUnitFormatter();
        ShareConfig shareConfig = new ShareConfig(configContext, configSettings, unitFormatter);
        SettingsStore settings = (SettingsStore) component.settingsStore.get();
        FileManager fileManager = (FileManager) component.fileManager.get();
        LifecycleManagerImpl lifecycleManager = LifecycleManagerFactory.create();
        return new ShareIntentFactory(context, shareConfig, settings, fileManager, lifecycleManager);
    }

    /**
     * A new UnitFormatter per call, bound to the application context and to a settings object
     * built for it alone.
     */
    public final UnitFormatter createUnitFormatter() {
        Context context = this.appModule.applicationContext;
        ValueChecks.checkNotNull(context);
        SettingsStore settings = (SettingsStore) this.settingsStore.get();
        return new UnitFormatter(context, settings);
    }

    @Override
    public final ContextHolder retainedComponentBuilder() {
        return new ContextHolder(this.self);
    }

    /**
     * Static so that provider cases can call it with the component; it reads the default
     * SharedPreferences of the application context and checks the result under the name of the
     * call it came from.
     */
    public static SharedPreferences getDefaultPreferences(AppComponent component) {
        Context context = component.appModule.applicationContext;
        ValueChecks.checkNotNull(context);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ExpressionChecks.checkNotNull(preferences, "getDefaultSharedPreferences(...)");
        return preferences;
    }

    /**
     * Each binding gets a ScopedProvider that carries its index into the switch in
     * ScopedProvider.get, so changing an index here means changing the matching case. No get()
     * runs during construction, so the order of these assignments places no limit on which binding
     * depends on which.
     */
    public AppComponent(ApplicationModule module) {
        this.appModule = module;
        // Index 2 is memoized, so every binding that asks for billing receives the same
        // BillingServiceImpl.
        this.billingService = DoubleCheck.provider(new ScopedProvider<>(this, 2));
        this.dataManager = DoubleCheck.provider(new ScopedProvider<>(this, 1));
        Provider workerFactoryProvider = new ScopedProvider<>(this, 0);
        // Wrap in a SingleCheck unless the provider is already scoped
        this.workerFactory = SingleCheck.provider(workerFactoryProvider);
        this.fileManager = new ScopedProvider<>(this, 3);
        this.settingsStore = new ScopedProvider<>(this, 4);
        this.syncHelper = DoubleCheck.provider(new ScopedProvider<>(this, 5));
        this.wearManager = DoubleCheck.provider(new ScopedProvider<>(this, 6));
        this.firebaseUserDataProvider = DoubleCheck.provider(new ScopedProvider<>(this, 7));
        this.adsConfigurator = DoubleCheck.provider(new ScopedProvider<>(this, 8));
        this.segmentSelector = DoubleCheck.provider(new ScopedProvider<>(this, 9));
        // The raw provider is stored before it is wrapped so that the next line can wrap it a
        // second time.
        this.measurementStore = DoubleCheck.provider(this.measurementStoreImpl = new ScopedProvider<>(this, 10));
        // DoubleCheck.provider makes a new cache around the raw provider here and again above.
        // Each of the two store fields therefore builds and keeps its own MeasurementStoreImpl.
        this.measurementStoreAlt = DoubleCheck.provider(this.measurementStoreImpl);
    }

    // Builds the binding selected by index
    public static final class ScopedProvider<T> implements Provider<T> {
        public final AppComponent appComponent;
        /**
         * Selects the case in get(); valid values run from 0 through 10.
         */
        public final int index;

        public ScopedProvider(AppComponent appComponent, int index) {
            this.appComponent = appComponent;
            this.index = index;
        }

        @Override
        public final T get() {
            AppComponent component = this.appComponent;
            int index = this.index;
            // Each case builds one object and pulls its dependencies through the component's
            // fields, so memoized dependencies are shared and unmemoized ones are rebuilt.
            switch (index) {
                case 0:
                    // Index 0 returns a factory object, not a worker; SingleCheck keeps that
                    // factory, and each create call below builds a new UploadWorker.
                    return (T) new AssistedWorkerFactory() {
                        @Override
                        public final UploadWorker create(Context context, WorkerParameters workerParameters) {
                            // The worker gets the context passed in by the worker framework, while
                            // the notification and WorkManager lookups use the application
                            // context.
                            Context appContext = ScopedProvider.this.appComponent.appModule.applicationContext;
                            ValueChecks.checkNotNull(appContext);
                            NotificationManager notificationManager = (NotificationManager) ContextCompat.getSystemService(appContext, NotificationManager.class);
                            // If the NotificationManager service is missing, no worker is built
                            // and create throws IllegalArgumentException.
                            if (notificationManager != null) {
                                Context workContext = ScopedProvider.this.appComponent.appModule.applicationContext;
                                ValueChecks.checkNotNull(workContext);
                                WorkManager workScheduler = WorkManager.getInstance(workContext);
                                ExpressionChecks.checkNotNull(workScheduler, "getInstance(...)");
                                // The data manager is the memoized index 1 instance, so every
                                // worker shares it with the rest of the app.
                                DataManager dataManager = ScopedProvider.this.appComponent.dataManager.get();
                                return new UploadWorker(context, workerParameters, notificationManager, workScheduler, dataManager);
                            } else {
                                String message = "Required value was null.".toString();
                                throw new IllegalArgumentException(message);
                            }
                        }
                    };
                case 1: {
                    Context context = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(context);
                    // The database is kept in a static field on MeasurementDatabase, so a
                    // component built later reuses it instead of opening it again.
                    MeasurementDatabase database = MeasurementDatabase.instance;
                    MeasurementDao dao;
                    if (database != null) {
                        dao = database.measurementDao();
                    } else {
                        // First access creates the shared database instance
                        Context applicationContext = context.getApplicationContext();
                        ExpressionChecks.checkNotNull(applicationContext, "getApplicationContext(...)");
                        // Room opens the database named locations_dab and applies the three
                        // registered migrations when it finds an older schema version.
                        RoomDatabase.Builder<MeasurementDatabase> builder = Room.databaseBuilder(applicationContext, MeasurementDatabase.class, "locations_dab");
                        builder.addMigrations(AddLocationColumnsMigration.INSTANCE, MeasurementsMigration.INSTANCE, SegmentsRebuildMigration.INSTANCE);
                        MeasurementDatabase created = (MeasurementDatabase) builder.build();
                        // The static field is set before the DAO is taken, so later readers of
                        // MeasurementDatabase.instance find this database.
                        MeasurementDatabase.instance = created;
                        dao = created.measurementDao();
                    }

                    ValueChecks.checkNotNull(dao);
                    DatabaseManagerImpl databaseManager = new DatabaseManagerImpl(dao);
                    CloudSyncImpl cloudSync = ClockProvider.provide();
                    CloudManagerImpl cloudManager = new CloudManagerImpl(cloudSync);
                    // Fetching billing here runs index 2 if it has not run yet; DataManagerImpl is
                    // then assembled from the database, cloud and billing layers.
                    BillingService billingService = component.billingService.get();
                    return (T) (new DataManagerImpl(databaseManager, cloudManager, billingService));
                }
                case 2:
                    return (T) (new BillingServiceImpl());
                case 3: {
                    Context context = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(context);
                    LifecycleManagerImpl lifecycleManager = LifecycleManagerFactory.create();
                    // Not cached: each call gives a new FileManagerImpl.
                    return (T) (new FileManagerImpl(context, lifecycleManager));
                }
                case 4: {
                    Context context = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(context);
                    // Preferences come from the default shared preferences of the application
                    // context, and PreferenceHelper is handed that same context.
                    SharedPreferences preferences = getDefaultPreferences(component);
                    Context helperContext = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(helperContext);
                    PreferenceHelper preferenceHelper = new PreferenceHelper(helperContext);
                    return (T) (new PreferenceSettings(context, preferences, preferenceHelper));
                }
                case 5: {
                    LifecycleManagerImpl lifecycleManager = LifecycleManagerFactory.create();
                    DataManager dataManager = component.dataManager.get();
                    Context context = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(context);
                    WorkManager workScheduler = WorkManager.getInstance(context);
                    ExpressionChecks.checkNotNull(workScheduler, "getInstance(...)");
                    CloudSyncImpl cloudSync = ClockProvider.provide();
                    // AuthHelper.authService is read from a static field. If it is still null, the
                    // dependencies above have already been built and the case throws
                    // IllegalArgumentException instead of returning.
                    AuthImpl authService = AuthHelper.authService;
                    if (authService != null) {
                        return (T) (new SyncHelper(lifecycleManager, dataManager, workScheduler, cloudSync, authService));
                    }
                    String message = "Required value was null.".toString();
                    throw new IllegalArgumentException(message);
                }
                case 6: {
                    Context context = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(context);
                    // WearConnectivityImpl.instance must be set beforehand. When it is null this
                    // case throws, the DoubleCheck cache stays empty, and a later get() runs this
                    // case again.
                    WearConnectivityImpl connectivity = WearConnectivityImpl.instance;
                    if (connectivity != null) {
                        SettingsStore settings = (SettingsStore) component.settingsStore.get();
                        DataManager dataManager = component.dataManager.get();
                        LifecycleManager lifecycleManager = LifecycleManagerFactory.create();
                        SharedPreferences preferences = getDefaultPreferences(component);
                        return (T) (new WearManagerImpl(context, connectivity, settings, dataManager, lifecycleManager, preferences));
                    }

                    String message = "Required value was null.".toString();
                    throw new IllegalArgumentException(message);
                }
                case 7: {
                    FirebaseManager.DefaultHolder defaults = FirebaseManager.defaults;
                    // The manager comes from a static holder and is checked with ValueChecks
                    // before use.
                    FirebaseManager firebaseManager = FirebaseManager.DefaultHolder.manager;
                    ValueChecks.checkNotNull(firebaseManager);
                    DataManager dataManager = component.dataManager.get();
                    SettingsStore settings = (SettingsStore) component.settingsStore.get();
                    return (T) (new FirebaseUserDataProviderImpl(firebaseManager, dataManager, settings));
                }
                case 8: {
                    // Uses the cached billing service, the same object the App holds as
                    // billingHelper.
                    BillingService billingService = component.billingService.get();
                    LifecycleManager lifecycleManager = LifecycleManagerFactory.create();
                    return (T) (new AdsConfigurator(billingService, lifecycleManager));
                }
                case 9: {
                    LifecycleManagerImpl lifecycleManager = LifecycleManagerFactory.create();
                    return (T) (new SegmentSelector(lifecycleManager));
                }
                case 10:
                    // Only reached through measurementStoreImpl; each of the two DoubleCheck
                    // wrappers calls it once.
                    return (T) (new MeasurementStoreImpl());
                default:
                    // Any index outside 0 to 10 ends here, and the AssertionError carries that
                    // index.
                    throw new AssertionError(index);
            }
        }
    }
}

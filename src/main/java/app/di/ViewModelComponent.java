/*
 * Supplies the app's view models by class name. getViewModelMap pairs each view-model class name
 * with a ViewModelFactoryProvider, and the provider's index picks a construction case. The
 * providers are not cached, so every get() builds a new view model: it pulls shared singletons
 * such as the data manager from AppComponent and builds mappers, share factories and exporters
 * fresh each time. The SavedStateHandle given at construction reaches only the filter view model.
 */
package app.di;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.account.AuthImpl;
import app.auth.AuthHelper;
import checks.ValueChecks;
import dagger.internal.MapBuilder;
import transmitter.ExportPipeline;
import transmitter.KmlExporter;
import transmitter.GpxExporter;
import transmitter.GpxKmlWriter;
import app.files.FileManager;
import app.files.SettingsStore;
import formatting.ExportFormatter;
import app.measure2.MeasurementMapper;
import javax.inject.Provider;
import app.location2.LocationReader;
import measurement.MeasurementStore;
import modules.DispatcherProvider;
import modules.LifecycleManagerFactory;
import listeners.RecommendationViewerImpl;
import images.ImageExporter;
import sharing.ShareIntentFactory;
import app.cloud.sync.DataManager;
import app.cloud.sync.SyncCallback;

import com.quanoria.android.apps.gps.tape.measure.ui.account.AccountViewModelImpl;
import com.quanoria.android.apps.gps.tape.measure.ui.filter.FilterViewModelImpl;
import com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapViewModelImpl;
import com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinViewModelImpl;
import com.quanoria.android.apps.gps.tape.measure.ui.front.FrontViewModelImpl;
import com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed.SavedDetailedViewModelImpl;
import com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedViewModelImpl;
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponent extends ViewComponentBase {
    /**
     * Handle supplied through ComponentBuilder; only index 1 reads it, and it is null if the
     * builder never received one.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Providers for the seven view models; the index passed in the constructor decides which case
     * of ViewModelFactoryProvider.get runs.
     */
    public ViewModelFactoryProvider accountViewModel;
    public ViewModelFactoryProvider filterViewModel;
    public ViewModelFactoryProvider frontMapViewModel;
    public ViewModelFactoryProvider evmeLinViewModel;
    public ViewModelFactoryProvider frontViewModel;
    public ViewModelFactoryProvider savedDetailedViewModel;
    public ViewModelFactoryProvider savedViewModel;

    @Override
    public final Map<String, Provider<ViewModel>> getViewModelMap() {
        // The size argument is only a capacity hint. The seven puts below key each provider by the
        // view model's fully qualified class name, so a lookup succeeds only for these exact
        // names.
        MapBuilder builder = MapBuilder.newMapBuilder(0);
        builder.put("com.quanoria.android.apps.gps.tape.measure.ui.account.AccountViewModelImpl", this.accountViewModel);
        builder.put("com.quanoria.android.apps.gps.tape.measure.ui.filter.FilterViewModelImpl", this.filterViewModel);
        builder.put("com.quanoria.android.apps.gps.tape.measure.ui.front.map.FrontMapViewModelImpl", this.frontMapViewModel);
        builder.put("com.quanoria.android.apps.gps.tape.measure.ui.front.plain.EvmeLinViewModelImpl", this.evmeLinViewModel);
        builder.put("com.quanoria.android.apps.gps.tape.measure.ui.front.FrontViewModelImpl", this.frontViewModel);
        builder.put("com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed.SavedDetailedViewModelImpl", this.savedDetailedViewModel);
        builder.put("com.quanoria.android.apps.gps.tape.measure.ui.saved.SavedViewModelImpl", this.savedViewModel);
        Map map = (Map) builder.build();
        Object result;
        // Seven entries are always added above, so the unmodifiable branch is the one taken and
        // callers cannot change the returned map.
        if (map.isEmpty()) {
            result = Collections.emptyMap();
        } else {
            result = Collections.unmodifiableMap(map);
        }

        return (Map) result;
    }

    /**
     * Indexes 0 to 6 follow the order of the fields, and each provider carries the AppComponent
     * reference it builds from.
     */
    public ViewModelComponent(AppComponent appComponent, SingletonComponent singletonComponent, SavedStateHandle savedStateHandle) {
        this.savedStateHandle = savedStateHandle;
        this.accountViewModel = new ViewModelFactoryProvider<Object>(appComponent, this, 0);
        this.filterViewModel = new ViewModelFactoryProvider<Object>(appComponent, this, 1);
        this.frontMapViewModel = new ViewModelFactoryProvider<Object>(appComponent, this, 2);
        this.evmeLinViewModel = new ViewModelFactoryProvider<Object>(appComponent, this, 3);
        this.frontViewModel = new ViewModelFactoryProvider<Object>(appComponent, this, 4);
        this.savedDetailedViewModel = new ViewModelFactoryProvider<Object>(appComponent, this, 5);
        this.savedViewModel = new ViewModelFactoryProvider<Object>(appComponent, this, 6);
    }

    @Override
    public final Map<String, Object> getViewModelAssistedMap() {
        // Contributes no assisted view-model factories.
        return Collections.emptyMap();
    }

    // Builds the view model selected by index
    public static final class ViewModelFactoryProvider<T> implements Provider<T> {
        public final AppComponent appComponent;
        public final int index;
        /**
         * Gives index 1 access to this component's SavedStateHandle.
         */
        public final ViewModelComponent viewModelComponent;

        @Override
        public final T get() {
            AppComponent component = this.appComponent;
            int index = this.index;
            switch (index) {
                // The sync helper is fetched before the auth check, and building it (index 5 in
                // AppComponent) needs the same AuthHelper.authService. If that is null and the
                // helper is not cached yet, the exception comes from there rather than from the
                // check below.
                case 0: {
                    DataManager dataManager = component.dataManager.get();
                    SyncCallback syncCallback = component.syncHelper.get();
                    AuthImpl authService = AuthHelper.authService;
                    if (authService != null) {
                        return (T) (new AccountViewModelImpl(dataManager, syncCallback, authService));
                    }

                    String message = "Required value was null.".toString();
                    throw new IllegalArgumentException(message);
                }
                case 1: {
                    // Reads the handle of the ViewModelComponent this provider belongs to.
                    SavedStateHandle handle = this.viewModelComponent.savedStateHandle;
                    MeasurementMapper mapper = component.createMeasurementMapper();
                    return (T) (new FilterViewModelImpl(handle, mapper));
                }
                case 2: {
                    // measurementStoreAlt caches one MeasurementStoreImpl, which indexes 2, 3 and
                    // 4 share.
                    MeasurementStore measurementStore = component.measurementStoreAlt.get();
                    // A new ShareIntentFactory per view model, with its own settings objects.
                    ShareIntentFactory shareIntentFactory = AppComponent.createShareIntentFactory(component);
                    FileManager fileManager = (FileManager) component.fileManager.get();
                    return (T) (new FrontMapViewModelImpl(measurementStore, shareIntentFactory, fileManager));
                }
                case 3: {
                    LocationReader locationReader = DispatcherProvider.provide();
                    MeasurementStore measurementStore = component.measurementStoreAlt.get();
                    MeasurementMapper mapper = component.createMeasurementMapper();
                    return (T) (new EvmeLinViewModelImpl(locationReader, measurementStore, mapper));
                }
                case 4: {
                    // The settings object is new, while the measurement store and data manager are
                    // the cached shared instances.
                    SettingsStore settings = (SettingsStore) component.settingsStore.get();
                    MeasurementStore measurementStore = component.measurementStoreAlt.get();
                    LocationReader locationReader = DispatcherProvider.provide();
                    DataManager dataManager = component.dataManager.get();
                    LifecycleManager lifecycleManager = LifecycleManagerFactory.create();
                    // RecommendationViewerImpl.instance must be set. If it is null, the
                    // dependencies above are built and thrown away and IllegalArgumentException is
                    // raised.
                    RecommendationViewerImpl recommendationViewer = RecommendationViewerImpl.instance;
                    if (recommendationViewer != null) {
                        MeasurementMapper mapper = component.createMeasurementMapper();
                        return (T) (new FrontViewModelImpl(settings, measurementStore, locationReader, dataManager, lifecycleManager, recommendationViewer, mapper));
                    }

                    String message = "Required value was null.".toString();
                    throw new IllegalArgumentException(message);
                }
                case 5: {
                    // A new FileManagerImpl each time, because the file manager provider is not
                    // memoized.
                    FileManager fileManager = (FileManager) component.fileManager.get();
                    ShareIntentFactory shareIntentFactory = AppComponent.createShareIntentFactory(component);
                    // Reads measurementStore, not measurementStoreAlt, so this view model holds a
                    // different MeasurementStoreImpl object from the one indexes 2 to 4 share.
                    MeasurementStore measurementStore = component.measurementStore.get();
                    DataManager dataManager = component.dataManager.get();
                    MeasurementMapper mapper = component.createMeasurementMapper();
                    return (T) (new SavedDetailedViewModelImpl(fileManager, shareIntentFactory, measurementStore, dataManager, mapper));
                }
                case 6: {
                    DataManager dataManager = component.dataManager.get();
                    SettingsStore settings = (SettingsStore) component.settingsStore.get();
                    FileManager fileManager = (FileManager) component.fileManager.get();
                    ShareIntentFactory shareIntentFactory = AppComponent.createShareIntentFactory(component);
                    // Two writer chains are built the same way, each with its own contexts and
                    // mapper: the first feeds GpxExporter, the second KmlExporter, and
                    // ExportPipeline receives them in that order.
                    Context gpxContext = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(gpxContext);
                    Context gpxWriterContext = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(gpxWriterContext);
                    MeasurementMapper gpxMapper = component.createMeasurementMapper();
                    GpxKmlWriter gpxWriter = new GpxKmlWriter(gpxWriterContext, gpxMapper);
                    GpxExporter gpxExporter = new GpxExporter(gpxContext, gpxWriter);
                    Context fileContext = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(fileContext);
                    Context fileWriterContext = component.appModule.applicationContext;
                    ValueChecks.checkNotNull(fileWriterContext);
                    MeasurementMapper fileMapper = component.createMeasurementMapper();
                    GpxKmlWriter fileWriter = new GpxKmlWriter(fileWriterContext, fileMapper);
                    KmlExporter fileExporter = new KmlExporter(fileContext, fileWriter);
                    ExportPipeline exportPipeline = new ExportPipeline(gpxExporter, fileExporter);
                    // A third mapper is built for the view model itself, so this case calls
                    // createMeasurementMapper three times, each call with a fresh UnitFormatter
                    // and PreferenceSettings.
                    MeasurementMapper mapper = component.createMeasurementMapper();
                    ExportFormatter exportFormatter = new ExportFormatter();
                    ImageExporter itemSelection = new ImageExporter();
                    return (T) (new SavedViewModelImpl(dataManager, settings, fileManager, shareIntentFactory, exportPipeline, mapper, exportFormatter, itemSelection));
                }
                default:
                    // Any index outside 0 to 6 ends here, and the AssertionError carries that
                    // index.
                    throw new AssertionError(index);
            }
        }

        /**
         * Arguments are stored as given; the index must match one of the cases in get().
         */
        public ViewModelFactoryProvider(AppComponent appComponent, ViewModelComponent viewModelComponent, int index) {
            this.appComponent = appComponent;
            this.viewModelComponent = viewModelComponent;
            this.index = index;
        }
    }
}

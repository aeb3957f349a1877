/*
 * Sets up the app process: the Application class receives injected services, installs one instance
 * of each shared library singleton in a fixed order during onCreate, and gives WorkManager a
 * configuration built on the injected worker factory. It also registers itself with the lifecycle
 * manager as a task. For a ready Preloader activity, that task returns a pending action that runs
 * the activity's load.
 */
package com.quanoria.android.apps.gps.tape.measure

import app.account.AuthImpl
import advert.AdvertViewerHelper
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import app.auth.AuthHelper
import app.auth.model.ProjectConfig
import app.billing6.BillingService
import app.sync2.SyncCallbackHandler
import com.facebook.FacebookSdk
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import viewmodel.Registry
import wear2.WearConnectivityImpl
import app.di.InjectableApplication
import app.files.FileManager
import app.files.SettingsStore
import app.firebase.FirebaseManager
import app.firebase.FirebaseManagerImpl
import app.firebase.NoOpFirebaseManager
import kotlinx.coroutines.launch
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import remote.messaging.RemoteMessaging
import app.base.Preloader
import listeners.RecommendationViewerImpl
import app.cloud.sync.SyncCallback
import app.userdata.FirebaseUserDataProvider
import wear.WearManager

open class App : InjectableApplication(), Configuration.Provider, LifecycleManager.Task {

    lateinit var billingHelper: BillingService
    /**
     * The fields are lateinit and are assigned after construction. Those wrapped in dagger.Lazy
     * build their object on the first get() call, so onCreate controls when each one is created.
     */
    lateinit var syncHelper: dagger.Lazy<out SyncCallback>
    lateinit var wearManager: dagger.Lazy<out WearManager>
    lateinit var firebaseUserDataProvider: dagger.Lazy<out FirebaseUserDataProvider>
    lateinit var advertViewerHelper: AdvertViewerHelper
    lateinit var workerFactory: androidx.work.WorkerFactory
    lateinit var fileManager: dagger.Lazy<FileManager>
    lateinit var localStorage: dagger.Lazy<SettingsStore>

    /**
     * Returns NoAction unless the activity is a Preloader whose isReady is true. In that case the
     * returned state carries the load call, so load runs later, in whoever acts on the state, not
     * inside this method.
     */
    override suspend fun run(advert: androidx.fragment.app.FragmentActivity): LifecycleManager.ActionState {
        val item: Preloader = advert as? Preloader
            ?: return LifecycleManager.ActionState.NoAction.INSTANCE
        val func: suspend () -> Unit = {
            item.load()
        }
        if (item.isReady)
            return LifecycleManager.ActionState.DisplayingDataWithPendingResult(func as (kotlin.coroutines.Continuation<Unit>) -> Any?)
        return LifecycleManager.ActionState.NoAction.INSTANCE
    }

    override fun onCreate() {
        // Runs before any lateinit field below is read; reading one that is not yet assigned
        // throws UninitializedPropertyAccessException.
        super.onCreate()
        val lifecycleManager = requireNotNull(LifecycleManagerImpl.instance)
        // requireNotNull throws if the shared lifecycle manager instance has not been set yet.
        lifecycleManager.bind(this, LifecycleManager.Priority.CallAfterPriority(0.9))
        // The Firebase manager must still be the no-op default, so a second onCreate fails here
        // rather than replacing a live manager.
        require(FirebaseManager.DefaultHolder.manager is NoOpFirebaseManager)
        FirebaseManager.DefaultHolder.manager = FirebaseManagerImpl()
        // Each require on a singleton below follows the same rule: an instance that is already set
        // throws IllegalArgumentException with the given message instead of being overwritten.
        require(RemoteMessaging.instance == null) {
            "RemoteMessaging already initialized"
        }
        RemoteMessaging.instance = RemoteMessaging()
        with(billingHelper) {
            initialize()
        }

        // The reader starts with the format saved in settings; get() creates the settings store on
        // first use.
        val initialReaderParams = localStorage.get().readingFormat
        val readerOptions = LocationReader.Options()
        require(LocationReaderImpl.instance == null) {
            "Location lib already initialized"
        }
        val locationReader = LocationReaderImpl(initialReaderParams, readerOptions)
        LocationReaderImpl.instance = locationReader
        locationReader.reportReaderType()
        locationReader.refresh()
        // If the reader is still Stopped after refresh, its status is only logged and start-up
        // carries on.
        if (locationReader.state == LocationReader.ReaderState.Stopped)
            locationReader.logStatus()

        require(RecommendationViewerImpl.instance == null) {
            "Recommendation lib already initialized"
        }
        RecommendationViewerImpl.instance = RecommendationViewerImpl(true)
        advertViewerHelper.start()

        val wearCapability = getString(R.string.wearCapabilityWear)
        require(WearConnectivityImpl.instance == null) {
            "Wear Connectivity already initialized"
        }
        WearConnectivityImpl.instance = WearConnectivityImpl(wearCapability)

        // The auth settings are read from the registry initializer once, into a single
        // ProjectConfig.
        val authConfig = Registry.initializer.run {
            ProjectConfig(
                apiLink,
                googleClientServerId,
                facebookClientToken,
                facebookAppId,
                privacyPolicyLink,
                termsOfUseLink,
                nestedFragmentCreator,
            )
        }

        require(AuthHelper.authService == null) {
            "Auth lib already initialized"
        }
        // authStore is assigned before AuthImpl is built and before trackUserState runs below.
        AuthHelper.authStore = authConfig
        AuthHelper.authService = AuthImpl()

        // The Facebook SDK receives the same token and app id as the auth config, so the two
        // always match.
        FacebookSdk.setClientToken(authConfig.facebookClientToken)
        FacebookSdk.setApplicationId(authConfig.facebookAppId)

        AuthHelper.trackUserState()
        require(SyncCallbackHandler.currentConfig == null) {
            "Cloud Sync already initialized"
        }
        // The sync config is set before the handler instance is attached as the auth service
        // listener.
        SyncCallbackHandler.currentConfig = SyncCallbackHandler.AppConfig()
        requireNotNull(AuthHelper.authService).setListener(SyncCallbackHandler.instance)

        // createPhotoUri runs in a coroutine on the lifecycle owner's scope, so onCreate returns
        // without waiting, and the job is cancelled if that lifecycle is destroyed.
        requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycleScope.launch {
            fileManager.get().createPhotoUri()
        }

        // These get() calls create the sync, settings, user data and wear objects at the very end
        // of start-up, after auth and sync are configured.
        syncHelper.get().onSuccess()
        localStorage.get().clearHistory()
        firebaseUserDataProvider.get().register()
        wearManager.get().register()
    }

    /**
     * WorkManager reads this when it initializes, so workers are built through the injected
     * factory; workerFactory must be assigned before the first WorkManager use.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}

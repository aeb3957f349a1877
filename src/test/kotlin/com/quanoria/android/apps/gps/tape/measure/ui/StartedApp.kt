/*
 * Starts the App under Robolectric the way Android starts a fresh process, so that several tests
 * can each build a new App in one JVM. onCreate first clears the process-wide singletons the
 * previous test's App left behind. It then registers a binder for the Firebase sessions service
 * and creates every manifest provider in initOrder before handing on to App.onCreate. closeApp is
 * the matching teardown that tests call in @After, so the next App finds the process in the
 * background.
 */
package com.quanoria.android.apps.gps.tape.measure.ui

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleInitializer
import app.auth.AuthHelper
import app.billing.BillingControllerImpl
import app.firebase.FirebaseManager
import app.firebase.NoOpFirebaseManager
import app.location2.LocationReaderImpl
import app.premium.GroupBundleFactory
import app.sync2.SyncCallbackHandler
import com.android.billingclient.api.StandInBilling
import com.quanoria.android.apps.gps.tape.measure.App
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleInitializer
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import listeners.RecommendationViewerImpl
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import remote.messaging.RemoteMessaging
import wear2.WearConnectivityImpl

/**
 * App as Android starts it: the manifest's providers (androidx.startup's with LifecycleInitializer,
 * Firebase's, Picasso's, ...) run before Application.onCreate; Robolectric installs no provider by itself.
 */
open class StartedApp : App() {
    /**
     * The order of steps matters: the singletons are cleared before the providers run, because the
     * providers and the initializers below fill some of them again (the null check on
     * LifecycleManagerImpl.instance relies on this), and the binder is registered before any
     * provider can start Firebase.
     */
    override fun onCreate() {
        // An Android process has a default uncaught-exception handler, which Crashlytics hands on to;
        // without one Crashlytics exits the test JVM (e.g. on a late Firebase sessions message of the
        // last test's App).
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
        // Each test gets a new App in the same process: the libraries of the last one go first.
        LifecycleManagerImpl.instance = null
        FirebaseManager.DefaultHolder.manager = NoOpFirebaseManager()
        RemoteMessaging.instance = null
        LocationReaderImpl.instance = null
        RecommendationViewerImpl.instance = null
        WearConnectivityImpl.instance = null
        AuthHelper.authService = null
        GroupBundleFactory.instance = null
        BillingControllerImpl.instance = null
        StandInBilling.clearPurchases()
        // the advert click counts are cached per process; a new process starts from the stored ones
        app.ads.PersistentCounter.counters.clear()
        // Firebase sessions binds its lifecycle service: Robolectric connects it when told its binder (before
        // Firebase starts: a bind that comes first gets no binder, and its first message fails)
        val sessions = Class.forName("com.google.firebase.sessions.SessionLifecycleService")
        // asSubclass throws ClassCastException if the looked-up class is not a Service; the
        // service is created so that onBind below returns its binder.
        val service = Robolectric.buildService(sessions.asSubclass(android.app.Service::class.java)).create().get()
        // Any later bindService from this context to that component is connected with this binder.
        shadowOf(this).setComponentNameAndServiceForBindService(
            android.content.ComponentName(this, sessions), service.onBind(android.content.Intent(this, sessions)))
        // Android starts every provider of the merged manifest before Application.onCreate, the highest initOrder first.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        // androidx.startup runs each initializer once per process: from the second test on, they run here
        if (LifecycleManagerImpl.instance == null) {
            // ProcessLifecycleInitializer runs before LifecycleInitializer, the same order on
            // every test from the second on; the first test gets them from androidx.startup's
            // provider above instead.
            ProcessLifecycleInitializer().create(this)
            LifecycleInitializer().create(this)
        }
        // Cleared after the providers have run and just before App.onCreate, so the app start
        // never sees the previous test's config.
        SyncCallbackHandler.currentConfig = null
        super.onCreate()
    }
}


/**
 * Closes the test's MainActivity, so that the process is in the background (ProcessLifecycleOwner
 * stopped) when the next test's App starts in the same process and runs its app-start pass.
 */
fun ActivityController<*>.closeApp() {
    // All three steps are needed: a paused but not stopped activity would leave
    // ProcessLifecycleOwner started.
    pause().stop().destroy()
    // ProcessLifecycleOwner dispatches its stop a short delay after the last activity stops, so
    // the main looper is run a full second ahead for that message to be delivered.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}

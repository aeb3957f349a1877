/*
 * Starts the real app class and checks what its onCreate sets up before any activity: the
 * lifecycle manager, Firebase manager, remote messaging, location reader, recommendation viewer,
 * wear connectivity and auth service. It then launches MainActivity and checks the three bottom
 * tabs and their navigation, and that the settings screen gets its injected billing helper. It
 * also checks that the keep-screen-on flag follows its preference, both at start and on change.
 * Last, it checks that the start pass asks for the fine-location permission.
 */
package com.quanoria.android.apps.gps.tape.measure.ui

import android.Manifest
import android.view.WindowManager
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthHelper
import app.firebase.FirebaseManager
import app.firebase.FirebaseManagerImpl
import app.location2.LocationReaderImpl
import com.quanoria.android.apps.gps.tape.measure.App
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import listeners.RecommendationViewerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.messaging.RemoteMessaging
import wear2.WearConnectivityImpl

@RunWith(RobolectricTestRunner::class)
// Its own sandbox (the extra instrumented package keys it apart): App.onCreate sets process-wide
// singletons once, which the other tests must not find set.
@Config(application = StartedApp::class, instrumentedPackages = ["stubserver"])
class MainActivityStartTest {

    @Test
    fun startSetsLibrariesShowsTabsAndAsksForLocation() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The singletons are checked right after the application is created, before any activity
        // exists.
        assertNotNull(LifecycleManagerImpl.instance)
        assertTrue(FirebaseManager.DefaultHolder.manager is FirebaseManagerImpl)
        assertNotNull(RemoteMessaging.instance)
        assertNotNull(LocationReaderImpl.instance)
        assertNotNull(RecommendationViewerImpl.instance)
        assertNotNull(WearConnectivityImpl.instance)
        assertNotNull(AuthHelper.authService)
        // The preference is set to true before the activity is built, so the flag must already be
        // applied at start.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.settingsKeepScreenOn), true).commit()

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val menu = activity.viewDB.bottomNavigationView.menu
        // The tabs must appear in this order; the first one is also the start destination.
        assertEquals(listOf(R.id.navigation_measurements, R.id.navigation_saved, R.id.navigation_settings),
            (0 until menu.size()).map { menu.getItem(it).itemId })
        assertEquals(R.id.navigation_measurements, activity.navController.currentDestination?.id)
        activity.findViewById<android.view.View>(R.id.navigation_saved).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_saved, activity.navController.currentDestination?.id)
        // the settings tab's screen is injected through the activity's fragment component
        activity.findViewById<android.view.View>(R.id.navigation_settings).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val settings = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            .childFragmentManager.primaryNavigationFragment as com.quanoria.android.apps.gps.tape.measure.ui.settings.SettingsFragment
        // A non-null billing helper shows that the settings fragment was injected through the
        // activity's component.
        assertNotNull(settings.billingHelper)

        // keep screen on follows its setting, also when it changes
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.settingsKeepScreenOn), false).commit()
        // No looper idle comes between the commit and this check, so the flag has to be cleared
        // while commit notifies the preference listeners.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // the app-start pass asks for the location permission, which is not granted
        val asked = shadowOf(activity).lastRequestedPermission
        assertNotNull(asked)
        // Fine location only has to be among the requested permissions, not the only one.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        controller.closeApp()
    }
}

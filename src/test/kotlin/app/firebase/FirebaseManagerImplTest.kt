/*
 * Checks that `FirebaseManagerImpl` logs events, stores user properties in its own shared
 * preferences and reads remote config values. `setUp` installs the lifecycle manager and a
 * Firebase app before any manager is built. The second test checks that the no-op manager, used
 * before a real one is installed, reports a failure.
 */
package app.firebase

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirebaseManagerImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The manager is installed before any `FirebaseManagerImpl` is created.
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        // Firebase refuses to initialize the default app twice in one process, so a second test
        // reuses the first one.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
                .setApplicationId("1:1234567890:android:0123456789abcdef")
                .setProjectId("gps-measure-test").setApiKey("AIzaSyTestKeyTestKeyTestKeyTestKeyTes").build())
        }
    }

    @Test
    fun logsEventsAndUserProperties() {
        // The remote config default names the user properties that should be forwarded to
        // analytics.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("loggedUserProperties" to "UnitMode, SortType"))
        val manager = FirebaseManagerImpl()
        // Installing the manager in the holder lets the static `logSimpleEvent` reach it.
        FirebaseManager.DefaultHolder.manager = manager
        // Idling lets the manager's main-thread setup finish before events are logged.
        shadowOf(Looper.getMainLooper()).idle()

        FirebaseManager.logSimpleEvent("SaveClick")
        manager.logEvent("ExportAllDataClick", mapOf("format" to "GPX"))
        // Both the static call and the instance call are recorded in order by the analytics
        // helper.
        assertEquals(listOf("SaveClick", "ExportAllDataClick"), manager.analyticsHelper.loggedEvents)

        manager.setUserProperty(true, "UnitMode")
        val prefs = app.getSharedPreferences("firebase-manager-lib-android", Context.MODE_PRIVATE)
        // A property is stored as a string under a "UPM_" prefix, and its key is added to
        // "storedKeys".
        assertEquals("true", prefs.getString("UPM_UnitMode", null))
        assertTrue(prefs.getStringSet("storedKeys", null)!!.contains("UnitMode"))
        assertEquals("UnitMode, SortType", manager.getValue("loggedUserProperties"))
        // On the next start (the Firebase id is stored) the keys remote config names as logged
        // are sent on to analytics.
        FirebaseManagerImpl()
        // A second manager is built only for its start-up effect, which writes "sendKeys" from the
        // comma-separated config value.
        assertEquals(setOf("UnitMode", "SortType"), prefs.getStringSet("sendKeys", null))
    }

    @Test
    fun issueIdFailsBeforeTheFacadeIsInstalled() = runBlocking {
        // The no-op manager cannot produce an issue id, so the `Result` is a failure and not an
        // exception.
        val result = NoOpFirebaseManager().generateIssueId(IllegalStateException("no fix"))
        assertTrue(result.isFailure)
    }
}

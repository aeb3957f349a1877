/*
 * Robolectric tests of RemoteMessaging, which checks two remote config keys when the app comes to
 * the front or when the config changes. One key holds a required version code that opens the
 * update screen when it is above the app's own code. The other holds a JSON special message that
 * opens a message screen once per id. The values are given as Firebase Remote Config defaults.
 * setUp resets the process lifecycle, installs a new lifecycle manager and FirebaseManagerImpl,
 * and initializes Firebase with test options once per JVM. Each test then opens the screen that
 * was started and reads its title.
 */
package remote.messaging

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.firebase.FirebaseManager
import app.firebase.FirebaseManagerImpl
import app.remotemessage.RemoteMessageFragment
import app.update.UpdateAppFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.AppStarts

@RunWith(RobolectricTestRunner::class)
class RemoteMessagingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        AppStarts.fresh()
        // Set after fresh(), which detached the previous test's manager; the tests read
        // versionCode from this instance.
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        // Firebase keeps its apps for the whole JVM, and initializing the default app a second
        // time throws IllegalStateException, so only the first test initializes it.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
                .setApplicationId("1:1234567890:android:0123456789abcdef")
                .setProjectId("gps-measure-test").setApiKey("AIzaSyTestKeyTestKeyTestKeyTestKeyTes").build())
        }
        // Replaced in every test so that no test reuses the previous one's manager.
        FirebaseManager.DefaultHolder.manager = FirebaseManagerImpl()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Sets the remote config and starts RemoteMessaging as App does; it checks when the app comes to the front. */
    private fun startMessaging(requiredVersion: String = "", message: String = ""): RemoteMessaging {
        // setDefaultsAsync replaces all defaults, and both keys are always given (empty unless
        // set). A key left out of a call therefore keeps no value from an earlier test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf("RM_RequiredAppVersionCode" to requiredVersion, "RM_SpecialMessageConfigKey" to message))
        // Built before the move to the front, so it is already observing when ON_START arrives.
        return RemoteMessaging().also { AppStarts.toForeground() }
    }

    /** Opens the screen [intent] asks for and gives its title. */
    private fun shownTitle(intent: Intent, fragment: Class<*>): String {
        // Fails early when the intent is not for FullscreenActivity hosting the expected fragment
        // class.
        assertEquals(FullscreenActivity::class.java.name, intent.component?.className)
        assertEquals(fragment, intent.extras?.get("fragmentClass"))
        val screen = Robolectric.buildActivity(FullscreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.findViewById<TextView>(R.id.title).text.toString()
    }

    @Test
    fun requiredVersionAboveTheAppsOpensTheUpdateScreen() {
        val versionCode = requireNotNull(LifecycleManagerImpl.instance).versionCode
        // With a version code of, say, 40, the required value is "41", above the app's, so the
        // update screen must open.
        startMessaging(requiredVersion = (versionCode + 1).toString())
        val intent = requireNotNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Update required", shownTitle(intent, UpdateAppFragment::class.java))
    }

    @Test
    fun requiredVersionAtOrBelowTheAppsOpensNothing() {
        val versionCode = requireNotNull(LifecycleManagerImpl.instance).versionCode
        // A required version equal to the app's own opens nothing.
        val messaging = startMessaging(requiredVersion = versionCode.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        // Lowered to one below, "39" for 40. The check then runs through the config-change path
        // rather than a new start, and still opens nothing.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("RM_RequiredAppVersionCode" to (versionCode - 1).toString()))
        messaging.onRemoteConfigChanged()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun specialMessageShowsOnce() {
        // The title has one entry per language. The expected "New maps" is the "en" entry without
        // its <b> tags in the text, so the English entry is the one picked under the test's
        // locale.
        val messaging = startMessaging(message = """{"id": "spring", "title": {"en": "<b>New maps</b>", "de": "Neue Karten"},
            "description": "Satellite view is here.", "buttonText": "Show", "persistent": "false",
            "buttonLink": "https://maps.example/news"}""")
        val intent = requireNotNull(shadowOf(activity).nextStartedActivity)
        assertEquals("New maps", shownTitle(intent, RemoteMessageFragment::class.java))
        // The next check (a new start or a config change) finds the id already shown.
        messaging.onRemoteConfigChanged()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

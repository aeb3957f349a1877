/*
 * Robolectric tests of RecommendationViewerImpl. The first runs the viewer against a local stub
 * server until it has cached the app list, then checks that the next app start opens the
 * recommendation screen with the server's apps in order. The second checks that the third onResult
 * call, and not the first two, asks Play for a review. setUp puts the process lifecycle back in
 * the background and installs a fresh LifecycleManagerImpl, so the first toForeground of each test
 * counts as a new start. After each step the test idles the main looper, which runs the work
 * posted there.
 */
package listeners

import android.app.Application
import android.content.Context
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.AccountManager
import app.recommendation.RecommendationFragment
import com.squareup.picasso.PicassoProvider
import com.quanoria.android.apps.base.ui.lib.android.activity.FullscreenActivity
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.AppStarts
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class RecommendationViewerImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // fresh() must come first. It detaches LifecycleManagerImpl.instance, which at this point
        // is still the previous test's manager; in the other order it would detach the new one
        // instead.
        AppStarts.fresh()
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar) }.setup().get()
    }

    @Test
    fun moreAppsScreenListsTheServersApps() {
        val server = StubServer.start(0)
        // The app's default preferences file is named after the package name plus "_preferences".
        // Putting the stub server's base URL there under SERVER_SETTING points the app at the
        // stub, and commit() writes it at once, before the viewer is built.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString(AccountManager.SERVER_SETTING, server.baseUrl).commit()
        // The screen may open now (the throttle's first time).
        app.getSharedPreferences("lifecycle-lib-android", Context.MODE_PRIVATE).edit()
            .putBoolean("firstTime_RecommendationView", true).commit()
        // Picasso's provider, which the app's manifest declares, gives the icon loader its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java, app.packageName + ".com.squareup.picasso")
        // Created only after the preferences and Picasso's provider are in place, so the starts
        // below find them ready.
        RecommendationViewerImpl(true)
        // The first start loads the list, a later start shows it.
        AppStarts.toForeground()
        val prefs = app.getSharedPreferences("recommendation-lib-android", Context.MODE_PRIVATE)
        // Polls for up to 10 s until the list appears in the recommendation preferences. Each
        // round idles the main looper so posted callbacks run, then sleeps 10 ms so background
        // work can move on. On timeout the loop just ends, and the assertions below fail instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (prefs.getString("cachedAppsInfoV3", null) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        // Going to the background and back is the later start that shows the cached list.
        AppStarts.toBackground()
        AppStarts.toForeground()
        // requireNotNull throws IllegalArgumentException when no screen was started, so the test
        // fails here.
        val intent = requireNotNull(shadowOf(activity).nextStartedActivity)
        assertEquals(RecommendationFragment::class.java, intent.extras?.get("fragmentClass"))
        val screen = Robolectric.buildActivity(FullscreenActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // A measure spec of 0 is UNSPECIFIED with size 0. The explicit 1080x4000 layout is what
        // makes the RecyclerView create its rows; without it childCount stays 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
        // Checks both the order and the text of the first three rows.
        assertEquals(listOf("Level Bubble", "Step Counter Plain", "Noise Meter"), names.take(3))
        // Every adapter item must have a laid-out row. With, say, 20 items but room for only 15
        // rows in 4000 px, 15 would not equal 20 and the test fails.
        assertEquals(names.size, requireNotNull(list.adapter).itemCount)
    }

    @Test
    fun reviewIsAskedForOnTheThirdSave() {
        val viewer = RecommendationViewerImpl(false)
        // The Play review dialog's activity; its enabled state is read as the sign that the review
        // flow was asked for.
        val dialog = ComponentName(app, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity")
        repeat(2) { viewer.onResult(activity) }
        // Runs whatever the two calls posted before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        // A component that was never switched reports COMPONENT_ENABLED_STATE_DEFAULT, so this
        // only checks that two calls did not enable it.
        assertNotEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(dialog))
        viewer.onResult(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // The review flow is being asked of Play (its dialog component turned on).
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(dialog))
    }
}

package app.ui.ext

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.account.AccountManager
import app.firebase.FirebaseManager
import app.firebase.FirebaseManagerImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remote.AppStarts
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class SendUserDataIntentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun contactUsUploadsAReportAndMailsItsIssueId() {
        AppStarts.fresh()
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        // Firebase is initialised only when no app exists yet, because initialising the default
        // app twice throws.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
                .setApplicationId("1:1234567890:android:0123456789abcdef")
                .setProjectId("gps-measure-test").setApiKey("AIzaSyTestKeyTestKeyTestKeyTestKeyTes").build())
        }
        val server = StubServer.start(0)
        // The server address goes into the default shared preferences file, whose name is the
        // package name plus "_preferences". commit writes it synchronously, so it is in place
        // before anything reads it.
        app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
            .putString(AccountManager.SERVER_SETTING, server.baseUrl).commit()
        FirebaseManager.DefaultHolder.manager = FirebaseManagerImpl()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .apply { get().setTheme(R.style.Theme_MaterialComponents_DayNight_NoActionBar) }.setup().get()

        // The chooser is started asynchronously after the upload. The loop therefore idles the
        // main looper and sleeps until an activity start is recorded, or until 10 seconds pass.
        activity.sendUserDataIntent(null)
        var chooser: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (chooser == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
            // nextStartedActivity removes the intent it returns, so each round sees only starts
            // that are new since the last check.
            chooser = shadowOf(activity).nextStartedActivity
        }
        // The chooser carries the mail intent as its EXTRA_INTENT. requireNotNull fails the test
        // when nothing was started before the deadline.
        val mail = requireNotNull(chooser).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The issue id is the last space-separated word of the subject: a subject ending in " 42"
        // gives "42".
        val issueId = mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.substringAfterLast(' ')
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Issue id: $issueId"))
        // The id names the report the server holds.
        val report = URL("${server.baseUrl}media/$issueId.txt").readText()
        // The report text is the assertion message, so a failure prints what the server actually
        // returned.
        assertTrue(report, report.contains("PackagedName: ${app.packageName}"))
    }
}

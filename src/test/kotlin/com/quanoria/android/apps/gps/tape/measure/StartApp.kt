package com.quanoria.android.apps.gps.tape.measure

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.account.AccountManager
import com.quanoria.android.apps.gps.tape.measure.ui.MainActivity
import com.quanoria.android.apps.gps.tape.measure.ui.StartedApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File

/** App as the start command runs it: its servers are the stand-in server on this machine. */
class StartCommandApp : StartedApp() {
    override fun onCreate() {
        getSharedPreferences(packageName + "_preferences", 0).edit()
            .putString(AccountManager.SERVER_SETTING, server.baseUrl).commit()
        super.onCreate()
    }

    companion object {
        /**
         * Lazy and in the companion, so one server is started per process on first use, by
         * whichever of onCreate and the print line reaches it first.
         */
        val server: StubServer by lazy { StubServer.start(0) }
    }
}

/**
 * The start command (README, "## Start"): `mvn -B test -Dtest=StartApp`. Its name matches none of
 * the test patterns, so the normal test pass leaves it out. It starts the stand-in server, creates
 * App through the manifest's providers, launches MainActivity, prints the texts the screen shows
 * and saves a screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartCommandApp::class, qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        // Reading the server here starts it, if onCreate has not already done so.
        println("Stand-in server: " + StartCommandApp.server.baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Screen: " + activity.navController.currentDestination?.label)
        texts(root).forEach { println("  text: $it") }
        // Each tab prints its title, plus " (selected)" when its menu item is checked.
        val menu = activity.viewDB.bottomNavigationView.menu
        (0 until menu.size()).forEach { println("  tab: " + menu.getItem(it).title + if (menu.getItem(it).isChecked) " (selected)" else "") }

        // The bitmap takes its size from the laid-out decor view, which follows the screen
        // qualifiers in the config.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screenshot.png")
        // The quality value does not matter for PNG, which is lossless. The path is relative to
        // the working directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath + " (" + root.width + "x" + root.height + ")")
    }

    /**
     * Collects texts depth-first, in child order. A view that is not VISIBLE hides its whole
     * subtree, every TextView subclass counts, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/*
 * Checks that the GPS connection guide dialog walks through location problems one at a time, with
 * Robolectric standing in for the location service and permissions. The test installs a process
 * lifecycle in the RESUMED state and a fused `LocationReaderImpl` singleton before any UI exists.
 * It then hosts a fragment, asks it to show the location state, and fixes each reported problem
 * through the adapter's click listener, idling the main looper after every step. `tearDown` must
 * undo the singletons because the process lifecycle is shared across tests.
 */
package app.connection.guide

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import app.model.LocationProblem
import app.model.LocationProblemView
import app.model.ProblemStatus
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.gps.tape.measure.app.locationstate.showLocationState
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GpsConnectionGuideDialogTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    class HostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @After
    fun tearDown() {
        // The process lifecycle outlives the test: the reader leaves it and the app goes back.
        val lifecycle = requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry
        // The reader is removed before the state is lowered, so the move to CREATED is never
        // delivered to it.
        LocationReaderImpl.instance?.let { lifecycle.removeObserver(it) }
        lifecycle.currentState = Lifecycle.State.CREATED
        LocationReaderImpl.instance = null
    }

    @Test
    fun guideReportsMissingPermissionThenGpsOff() {
        // A fresh lifecycle manager per test; the reader below observes the lifecycle this manager
        // owns.
        LifecycleManagerImpl.instance = LifecycleManagerImpl(app)
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry)
            .currentState = Lifecycle.State.RESUMED
        LocationReaderImpl.instance = LocationReaderImpl(
            LocationReader.LocationRequest2(LocationReader.LocationProvider.Fused(LocationReader.LocationAccuracy.High), 1000L),
            LocationReader.Options()
        )
        // Location services start off, so GPS off is the problem that appears once permission is
        // solved.
        shadowOf(locationManager).setLocationEnabled(false)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme must be set before `setup()` runs `onCreate`, so the dialog's Material views
        // can inflate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val activity = controller.setup().get()
        val host = HostFragment()
        // `commitNow` attaches the host synchronously, so its child fragment manager is ready for
        // `showLocationState`.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        host.showLocationState()
        // The dialog is shown through a fragment transaction, which only runs when the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.findFragmentByTag("GpsConnectionGuideDialog") as GpsConnectionGuideDialog
        val adapter = dialog.requireDialog().findViewById<RecyclerView>(R.id.recyclerView).adapter as ConnectionGuideAdapter
        // With no permission the guide lists only this first problem; `single()` fails if any
        // later check was also shown.
        val first = adapter.items.single() as LocationProblemView
        assertEquals(LocationProblem.NoLocationAccess, first.source)
        assertEquals(ProblemStatus.Bad, first.state)
        assertEquals(app.getString(R.string.allowAccessToTheLocation), first.description)

        // Fix: with the permission granted the request returns at once and the checks run again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Clicking a row is how the user asks the guide to fix that problem and re-check.
        adapter.itemClickListener!!.invoke(View(activity), first)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = adapter.items.map { it as LocationProblemView }
        // The permission row turns Good and the next check, GPS disabled, is added as Bad.
        assertEquals(listOf(ProblemStatus.Good, ProblemStatus.Bad), rows.map { it.state })
        assertEquals(LocationProblem.GpsDisabled, rows.last().source)

        // Fix with GPS turned on: the internet check is skipped and the guide waits for the first fix,
        // which turns the last row Good on its own.
        shadowOf(locationManager).setLocationEnabled(true)
        adapter.itemClickListener!!.invoke(View(activity), rows.last())
        shadowOf(Looper.getMainLooper()).idle()
        val waiting = adapter.items.map { it as LocationProblemView }
        // The four rows are permission, GPS, a skipped internet check and a pending "no location"
        // row that waits for a fix.
        assertEquals(listOf(ProblemStatus.Good, ProblemStatus.Good, ProblemStatus.Skipped, ProblemStatus.Bad), waiting.map { it.state })
        assertEquals(LocationProblem.NoLocation, waiting.last().source)
        // Advances virtual time by one request interval (1000 ms) before any fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The fix carries both the wall time and the elapsed-realtime clock, each set to now.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.0; longitude = 21.0; accuracy = 3f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        shadowOf(Looper.getMainLooper()).idle()
        // No click is needed here: the arriving fix alone turns the last row Good.
        assertEquals(ProblemStatus.Good, (adapter.items.last() as LocationProblemView).state)
    }
}

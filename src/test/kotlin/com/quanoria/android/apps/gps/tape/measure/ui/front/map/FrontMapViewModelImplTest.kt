/*
 * Unit-tests FrontMapViewModelImpl without an activity or a map. setUp builds a
 * LifecycleManagerImpl and publishes it as the process instance. It then makes the
 * ShareIntentFactory and the view model over a fresh MeasurementStoreImpl. The single test checks
 * that setCameraTarget adds a point only while no point is open.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front.map

import android.app.Application
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.files.FileManagerImpl
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.location.LatLng2
import app.measure2.UnitFormatter
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import measurement.MeasurementStoreImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sharing.ShareConfig
import sharing.ShareIntentFactory
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FrontMapViewModelImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val store = MeasurementStoreImpl()
    private lateinit var settings: PreferenceSettings
    private lateinit var intents: ShareIntentFactory
    private lateinit var viewModel: FrontMapViewModelImpl

    @Before
    fun setUp() {
        val lifecycle = LifecycleManagerImpl(app)
        LifecycleManagerImpl.instance = lifecycle
        settings = PreferenceSettings(app, PreferenceManager.getDefaultSharedPreferences(app), PreferenceHelper(app))
        // Built as AppComponent.createShareIntentFactory builds it.
        intents = ShareIntentFactory(
            app, ShareConfig(app, settings, UnitFormatter(app, settings)), settings, FileManagerImpl(app, lifecycle), lifecycle
        )
        viewModel = FrontMapViewModelImpl(store, intents, FileManagerImpl(app, lifecycle))
        idle()
    }

    /**
     * Each call is followed by 5 ms of main-looper time, so updates posted there are applied
     * before the asserts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))

    @Test
    fun mapTapAddsAPointOnlyWhileNoPointIsOpen() {
        viewModel.setCameraTarget(LatLng2(48.2, 16.37))
        idle()
        assertEquals(LatLng2(48.2, 16.37), viewModel.dispatcher.value.currentPoint)

        // A second tap while the first point is open is not taken.
        viewModel.setCameraTarget(LatLng2(48.3, 16.37))
        idle()
        // The store itself is checked here, not just the dispatcher: it keeps the first point and
        // has made no segment.
        assertEquals(LatLng2(48.2, 16.37), store.state.currentPoint)
        assertTrue(store.state.segments.isEmpty())
    }
}

/*
 * Checks that `MapManager` draws stored segments on a Google map and passes a map tap to the point
 * listener. The test builds the real chain: the reader singleton, the settings, the marker styles,
 * `MapHelperImpl`, then `MapManager`. It configures the manager with the screen's `MapView` and
 * takes the `GoogleMap` once the looper has run. Drawing is then checked through the map's
 * polylines and markers, and the tap through the listener's list.
 */
package app.map2

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.files.PreferenceSettings
import app.helper.PreferenceHelper
import app.location.LatLng2
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import app.measure.MapProvider
import app.measure.MeasurementsState
import app.measure.Segment
import app.measure.SegmentPoint
import app.measure2.UnitFormatter
import app.permissions.FragmentPermissionRequester
import app.permissions.PermissionRequester
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.datetime.Instant
import measurement.SegmentSelector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapManagerTest {
    /** A screen holding a map view, with the location permission requester the map helper asks. */
    class MapScreen : Fragment() {
        lateinit var permission: PermissionRequester
        lateinit var mapView: MapView

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The requester is built in `onCreate`, so it exists once `commitNow` returns and can
            // be given to `MapHelperImpl`.
            permission = FragmentPermissionRequester(this, PermissionRequester.PermissionData(
                "Location is needed", "Allow location", listOf(Manifest.permission.ACCESS_FINE_LOCATION)))
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            MapView(requireContext()).also { mapView = it }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The reader is `lateinit` because it is built inside the test, yet `tearDown` needs it to
     * remove the observer.
     */
    private lateinit var reader: LocationReaderImpl

    @After
    fun tearDown() {
        (requireNotNull(LifecycleManagerImpl.instance).lifecycleOwner.lifecycle as LifecycleRegistry).removeObserver(reader)
        LocationReaderImpl.instance = null
    }

    @Test
    fun segmentsAreDrawnAndATapOutsideMeasuringReachesTheListener() {
        // The manager is kept in a local too, because `SegmentSelector` takes it directly.
        val lifecycle = LifecycleManagerImpl(app)
        LifecycleManagerImpl.instance = lifecycle
        (lifecycle.lifecycleOwner.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // The permission is granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        reader = LocationReaderImpl(
            LocationReader.LocationRequest2(LocationReader.LocationProvider.Fused(LocationReader.LocationAccuracy.High), 1000L),
            LocationReader.Options())
        LocationReaderImpl.instance = reader
        val settings = PreferenceSettings(app, PreferenceManager.getDefaultSharedPreferences(app), PreferenceHelper(app))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = MapScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val styles = MarkerStyleProvider(app)
        // The same reader and settings are shared by the helper and the manager; the null argument
        // is passed as is.
        val helper = MapHelperImpl(app, screen, styles, settings, screen.permission, reader, null, UnitFormatter(app, settings))
        val map = MapManager(app, screen, helper, reader, styles, SegmentSelector(lifecycle))
        val tapped = mutableListOf<LatLng2>()
        map.configure(MapProvider.MapViewProvider(screen.mapView), object : RouteMap.PointListener {
            override fun onPointAdded(segmentPoint: SegmentPoint, latLng2: LatLng2) = Unit
            override fun onPointRemoved(latLng2: LatLng2) { tapped += latLng2 }
        }, false)
        // The first idle lets the configuration work posted to the looper run.
        shadowOf(Looper.getMainLooper()).idle()
        lateinit var googleMap: GoogleMap
        // The map arrives through a callback, so a second idle is needed before `googleMap` is
        // assigned.
        screen.mapView.getMapAsync { googleMap = it }
        shadowOf(Looper.getMainLooper()).idle()

        // One segment with two end points about 111 m apart along the meridian.
        val segment = Segment(LatLng2(52.0, 21.0), LatLng2(52.001, 21.0), Instant.fromEpochMilliseconds(1_700_000_000_000))
        // The state has no current measurement, only the one stored segment.
        map.attach(MeasurementsState(null, null, setOf(segment)))
        googleMap.simulateMapClick(LatLng(48.2, 16.37))

        // The segment is drawn as one polyline with a marker at each end.
        assertEquals(1, googleMap.polylines.size)
        assertEquals(2, googleMap.markers.size)
        // The tap is not near the segment, and it reaches the listener's `onPointRemoved`
        // unchanged.
        assertEquals(listOf(LatLng2(48.2, 16.37)), tapped)
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, googleMap.mapType)
    }
}

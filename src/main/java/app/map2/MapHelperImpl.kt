/*
 * Draws and drives a GoogleMap for distance measuring: segment markers and polylines, an invisible
 * distance label, map-type cycling, night styling, the my-location layer and camera moves.
 * showPoint must run first, because it stores the GoogleMap that every drawing and camera method
 * reads through the lateinit field. It also registers this object as a location listener, which
 * onDestroy removes. The userMoved flag is shared by the camera methods and onLocationChanged and
 * stops automatic following of the device location once the camera has been placed.
 */
package app.map2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.location.LatLng2
import app.location.GeoLocation
import app.location.toLatLng
import app.measure.Segment as MapSegment
import app.measure.MapType
import app.measure.MapSegment as Removable
import app.measure.TempPolyline as Segment
import app.files.SettingsStore
import app.measure2.UnitFormatter
import app.permissions.PermissionRequester
import app.location2.LocationReader
import com.quanoria.android.apps.gps.tape.measure.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.launch

class MapHelperImpl(
    private val context: Context,
    private val fragment: Fragment,
    private val mapResourceHolder: MarkerStyles,
    private val localStorage: SettingsStore,
    private val locationPermission: PermissionRequester,
    private val locationProvider: LocationReader,
    private val mapListener: GoogleMap.OnCameraMoveStartedListener?,
    private val zoomCalculator: UnitFormatter
) : MapController, LocationReader.LocationListener {

    /**
     * Set by any camera move made here, including the first location fix; once true, location
     * updates no longer move the camera.
     */
    private var userMoved = false
    /**
     * Accessing this before showPoint throws UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap

    // whether to enable dragging of markers
    private var interactive = true

    /**
     * Restored from storage so the map type chosen earlier survives a restart.
     */
    private var mapType: MapType = localStorage.getUnitSystem()

    /**
     * Start markers get the start icon and end markers the end icon; they are draggable only when
     * showPoint enabled interaction.
     */
    private fun addMarker(
        latLng: LatLng2,
        isTarget: Boolean
    ): Marker {
        val icon = if (isTarget) {
            mapResourceHolder.getStartMarker()
        } else {
            mapResourceHolder.getEndMarker()
        }

        val options = MarkerOptions()
        options.position(latLng.toLatLng())
        options.icon(icon)
        options.draggable(interactive)
        options.anchor(0.5f, 0.5f)

        // requireNotNull throws if the map refuses to add the marker.
        return requireNotNull(googleMap.addMarker(options))
    }

    /**
     * Each call advances one step in the cycle Satellite, Terrain, Hybrid, Normal, back to
     * Satellite, saves the new type and applies it.
     */
    override fun clearRoute() {
        mapType = when (mapType) {
            MapType.Satellite -> MapType.Terrain
            MapType.Terrain -> MapType.Hybrid
            MapType.Hybrid -> MapType.Normal
            MapType.Normal -> MapType.Satellite
        }

        localStorage.setMeasureMode(mapType)

        val mapTypeInt = when (mapType) {
            MapType.Satellite -> GoogleMap.MAP_TYPE_SATELLITE
            MapType.Terrain -> GoogleMap.MAP_TYPE_TERRAIN
            MapType.Hybrid -> GoogleMap.MAP_TYPE_HYBRID
            MapType.Normal -> GoogleMap.MAP_TYPE_NORMAL
        }

        googleMap.mapType = mapTypeInt
    }

    override fun getCamera(): MapType = mapType

    /**
     * Draws the dashed measured line and puts a distance label at the midpoint of its bounding
     * box; the caller owns both objects in the returned value.
     */
    override fun drawSegment(startLatLng: LatLng2, endLatLng: LatLng2): Segment {
        val polyline = createPolyline(startLatLng, endLatLng, true)

        val bounds = LatLngBounds.Builder()

        for (point in polyline.points) {
            bounds.include(point)
        }

        val boundsFin = bounds.build()

        // Longitude midpoint handles boxes that cross the antimeridian: for southwest 170 and
        // northeast -170, northeast is smaller, so (170 + 360 + -170) / 2 = 180; for 10 and 30 it
        // is simply 20.
        val center = LatLng(
            (boundsFin.southwest.latitude + boundsFin.northeast.latitude) / 2.0,
            if (boundsFin.northeast.longitude >= boundsFin.southwest.longitude) {
                (boundsFin.northeast.longitude + boundsFin.southwest.longitude) / 2.0
            } else {
                val unwrappedWestLng = boundsFin.southwest.longitude + 360
                (unwrappedWestLng + boundsFin.northeast.longitude) / 2.0
            }
        )

        // Invisible marker whose info window shows the distance
        val label = MarkerOptions()
        label.icon(mapResourceHolder.getPlaceholderMarker())

        label.infoWindowAnchor(0.5f, 0.5f)
        // Fully transparent, so only the info window with the distance is visible.
        label.alpha(0.0f)
        label.position(center)
        label.title(
            zoomCalculator.formatDistance(startLatLng.distanceTo(endLatLng))
        )

        label.draggable(false)
        val marker = requireNotNull(googleMap.addMarker(label))
        marker.showInfoWindow()

        return Segment(
            polyline,
            marker
        )
    }

    /**
     * Must be called before any other map method; it also repeats the stored map type on the new
     * map.
     */
    override fun showPoint(
        googleMap: GoogleMap,
        interactive: Boolean
    ) {
        this.googleMap = googleMap
        this.interactive = interactive

        val mapTypeInt = when (mapType) {
            MapType.Satellite -> GoogleMap.MAP_TYPE_SATELLITE
            MapType.Terrain -> GoogleMap.MAP_TYPE_TERRAIN
            MapType.Hybrid -> GoogleMap.MAP_TYPE_HYBRID
            MapType.Normal -> GoogleMap.MAP_TYPE_NORMAL
        }

        googleMap.mapType = mapTypeInt

        // Masks uiMode down to its night bits so the check ignores other mode flags.
        val currentNightMode = context.resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK

        // Night mode is active, use the dark map style
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.map_dark_mode_style
                )
            )
        }

        // Turns on the my-location layer right away if permission is already granted.
        enableMyLocation()
        googleMap.setOnCameraMoveStartedListener(mapListener)

        googleMap.uiSettings.isZoomControlsEnabled = true
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        googleMap.uiSettings.isMapToolbarEnabled = true

        locationProvider.addListener(this)

        // Enables the my-location layer again on every resume, so a permission granted while the
        // fragment was paused takes effect.
        fragment.lifecycleScope.launch {
            fragment.lifecycle
                .repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    enableMyLocation()
                }
        }
    }

    /**
     * Zero points do nothing and one point only recenters; two or more fit the camera to their
     * bounds with no padding.
     */
    override fun drawRoute(
        points: Collection<LatLng2>,
        animate: Boolean
    ) {
        when (points.size) {
            0 -> return
            1 -> {
                return moveCamera(points.first(), animate)
            }
            else -> {
                userMoved = true

                val bounds = LatLngBounds.Builder()

                for (point in points) {
                    bounds.include(point.toLatLng())
                }

                val boundsFin = bounds.build()

                val update = CameraUpdateFactory
                    .newLatLngBounds(
                        boundsFin,
                        0
                    )

                // Failures of the camera update are ignored
                runCatching {
                    if (animate) {
                        googleMap.animateCamera(update)
                    } else {
                        googleMap.moveCamera(update)
                    }
                }
            }
        }
    }

    /**
     * Because moveCamera sets userMoved, only the first fix recenters the map; later fixes are
     * ignored.
     */
    override fun onLocationChanged(location: GeoLocation) {
        if (!userMoved) {
            moveCamera(
                point = location.coordinate.latLng,
                animate = false
            )
        }
    }

    /**
     * Builds the removable overlay for a stored segment: start and end markers plus a solid,
     * clickable line.
     */
    override fun createOverlay(segment: MapSegment): Removable {
        val startIcon = addMarker(
            latLng = segment.startLatLng,
            isTarget = true
        )

        val endIcon = addMarker(
            latLng = segment.endLatLng,
            isTarget = false
        )

        val polyline = createPolyline(
            p1 = segment.startLatLng,
            p2 = segment.endLatLng,
            isMeasured = false
        )

        // The tag lets code holding the Polyline get back its segment.
        polyline.tag = segment

        return Removable(
            startIcon,
            endIcon,
            polyline,
        )
    }

    /**
     * Reports whether the camera has been positioned by this helper.
     */
    override fun isEnabled(): Boolean = userMoved

    /**
     * Measured lines are patterned with a dot, gaps and a dash and are not clickable; other lines
     * are solid and clickable.
     */
    fun createPolyline(
        p1: LatLng2,
        p2: LatLng2,
        isMeasured: Boolean
    ): Polyline {
        val options = PolylineOptions()
        options.addAll(listOf(p1.toLatLng(), p2.toLatLng()).asIterable())
        options.color(mapResourceHolder.getLineColor())

        options.clickable(!isMeasured)

        if (isMeasured) {
            options.pattern(listOf(Dot(), Gap(20f), Dash(30f), Gap(20f)))
        }

        val polyline = googleMap.addPolyline(options)

        return polyline
    }

    /**
     * Reader state changes need no map update.
     */
    override fun onStateChanged(state: LocationReader.ReaderState) {
    }

    /**
     * The lint warning is suppressed because permission is checked through the requester rather
     * than directly.
     */
    @SuppressLint("MissingPermission")
    fun enableMyLocation() {
        val granted = locationPermission.isGranted()

        if (!granted) {
            return
        }

        googleMap.isMyLocationEnabled = true
    }

    /**
     * Recenters without changing the zoom level; both branches build the same update and differ
     * only in animating it.
     */
    fun moveCamera(
        point: LatLng2,
        animate: Boolean
    ) {
        userMoved = true

        if (animate) {
            val update = CameraUpdateFactory
                .newLatLng(
                    point.toLatLng()
                )

            googleMap.animateCamera(update)
        } else {
            val update = CameraUpdateFactory
                .newLatLng(
                    point.toLatLng()
                )

            googleMap.moveCamera(update)
        }
    }

    /**
     * Unregisters the listener that showPoint added, so location updates stop reaching a destroyed
     * map.
     */
    override fun onDestroy() {
        locationProvider.removeListener(this)
    }
}

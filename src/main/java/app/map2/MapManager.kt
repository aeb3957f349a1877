/*
 * Binds a Google map to measurement state. It draws an overlay for each segment, keeps one line
 * from the current point to the last known location, and moves the camera onto the points that
 * matter. Marker drags, info-window clicks, map clicks and polyline clicks become calls on the
 * point listener or the segment provider. configure must run first: it stores the listener and
 * mode, registers for location updates and dialog results, collects segment selections, and waits
 * for the map before installing listeners and drawing. Until the map arrives, the drawing methods
 * return early, and removeLast releases everything configure registered.
 */
package app.map2

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog2.BaseDialog
import app.dialogs.LatLngArgsHandler
import app.dialogs.LatLngDialogFragment
import app.location.GeoLocation
import app.location.LatLng2
import app.location.LatLngString
import app.location2.LocationReader
import app.location2.LocationReaderImpl
import app.location2.getLastLocation
import app.location4.decimal
import app.measure.MapProvider
import app.measure.MapSegment
import app.measure.MeasurementsState
import app.measure.Removable
import app.measure.Segment
import app.measure.SegmentPoint
import com.quanoria.android.apps.gps.tape.measure.R
import app.measure.MapType
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import measurement.SegmentProvider

/**
 * Registers itself as an observer of the fragment's lifecycle as soon as it is constructed, in the
 * init block below.
 */
class MapManager(
    private val context: Context,
    private val fragment: Fragment,
    private val mapHelper: MapController,
    private val locationSource: LocationReader,
    private val resourceHolder: MarkerStyles,
    private val segmentSelector: SegmentProvider,
) : RouteMap,
    GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener, GoogleMap.OnPolylineClickListener,
    DefaultLifecycleObserver,
    LocationReader.LocationListener, GoogleMap.OnInfoWindowClickListener {

    /**
     * Stays null until the coroutine in configure receives the map, and removeLast sets it back to
     * null; isMapReady reads only this field.
     */
    private var map: GoogleMap? = null
    private var callback: RouteMap.PointListener? = null

    /**
     * The overlay whose polyline is painted in the error colour; reset to null in reloadSegments
     * because clearing the map discards its old overlays.
     */
    private var selectedSegment: MapSegment? = null
    /**
     * Handle of the single current-point-to-location line, removed before each redraw so at most
     * one exists.
     */
    private var segmentLine: Removable? = null
    /**
     * Set when a marker drag starts and cleared when it ends; onMarkerDrag does nothing while it
     * is null.
     */
    private var pendingSegment: MapSegment? = null

    /**
     * Overlays are matched to markers and polylines by a linear find over this set.
     */
    private val segments = HashSet<MapSegment>()
    private var state: MeasurementsState = MeasurementsState.EMPTY

    /**
     * Chooses which map listeners configure installs; in measuring mode map clicks are ignored,
     * otherwise info-window clicks are.
     */
    private var isMeasuring: Boolean = false

    init {
        fragment.lifecycle.addObserver(this)
    }

    /** The listener told of edited points (LatLngSelectHandler). */
    val pointListener: RouteMap.PointListener?
        get() = callback

    /** The screen the map is on, for LatLngSelectHandler's messages. */
    fun getFragment(): Fragment = fragment

    private fun isMapReady(): Boolean {
        return map != null
    }

    /**
     * Each segment contributes its start and then its end, so two segments give four points to
     * frame.
     */
    private fun updateSegmentPoints(animate: Boolean) {
        val points = state.segments.flatMap {
            listOf(it.startLatLng, it.endLatLng)
        }
        showLatLngs(points, animate)
    }

    private fun reloadSegments() {
        if (!isMapReady()) return

        // Clearing the map first keeps overlays from piling up when attach supplies new state.
        requireNotNull(map).clear()
        segments.clear()
        selectedSegment = null
        state.segments.forEach { item ->
            segments.add(mapHelper.createOverlay(item))
        }
        // The line and camera are updated after the overlays are rebuilt, so the view reflects the
        // new state.
        updateSelectedLine()
        updateSegmentView()
    }

    private fun updateSelectedLine() {
        if (!isMapReady()) return

        segmentLine?.remove()
        segmentLine = null

        // Returns null when there is no current point or no location, so the old line stays
        // removed.
        findSegmentEndpoints()?.let { points ->
            segmentLine = mapHelper.drawSegment(points.first, points.second)
            showLatLngs(listOf(points.first, points.second), true)
        }
    }

    private fun showLatLngs(list: List<LatLng2>, animate: Boolean) {
        if (!isMapReady()) return

        mapHelper.drawRoute(list, animate)
    }

    override fun attach(state: MeasurementsState) {
        this.state = state
        reloadSegments()
    }

    override fun clear() {
        if (!isMapReady()) return

        mapHelper.clearRoute()
    }

    /** The map-type button's icon: the type that the next clear() switches the map to. */
    val nextTypeButtonIcon: Int
        get() = when (mapHelper.camera) {
            // Each current type maps to the icon of the type after it in the cycle Satellite,
            // Terrain, Hybrid, Normal; for example, Hybrid gives the normal icon.
            MapType.Satellite -> R.drawable.ic_map_type_terrain
            MapType.Terrain -> R.drawable.ic_map_type_hybrid
            MapType.Hybrid -> R.drawable.ic_map_type_normal
            MapType.Normal -> R.drawable.ic_map_type_satellite
        }

    /** The map-type button's icon for the type shown now (the front map reads it after nextStyle). */
    val style: Int
        get() = getPointCount()

    /** Switches the map to its next type (Satellite, Terrain, Hybrid, Normal). */
    fun nextStyle() = clear()

    override fun onInfoWindowClick(marker: Marker) {
        if (!isMeasuring) return

        // Either endpoint marker selects the segment; a marker that belongs to no overlay is
        // ignored.
        val segment = segments.find { it.endMarker == marker || it.startMarker == marker } ?: return
        val start = segment.startMarker == marker
        // The polyline tag is read as a Segment, and a tag of another type makes this cast throw.
        val line = segment.polyline.tag as Segment
        val selected = SegmentPoint(line, start)

        showEditPointDialog(selected)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onMapClick(latLng: LatLng) {
        if (isMeasuring) return
        // Only non-measuring mode reaches this; the Google LatLng is copied into a LatLng2 before
        // the listener is called.
        callback?.onPointRemoved(LatLng2(latLng.latitude, latLng.longitude))
    }

    override fun start() {
        // Without a last location, the camera is left where it is.
        val lastLocation = locationSource.getLastLocation()
        if (lastLocation != null) {
            showLatLngs(listOf(lastLocation.coordinate.latLng), true)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
    }


    override fun onStateChanged(state: LocationReader.ReaderState) {

    }

    private fun findSegmentEndpoints(): Pair<LatLng2, LatLng2>? {
        val a = state.currentPoint ?: return null
        val lastLocation = locationSource.getLastLocation() ?: return null
        // Any missing piece (current point, location or coordinate) yields null.
        val b = lastLocation.coordinate?.latLng ?: return null
        return a to b
    }


    private fun updateSegmentView() {
        // Nothing is framed while mapHelper reports itself enabled or before the map exists.
        if (mapHelper.isEnabled() || !isMapReady()) return

        val endpoints = findSegmentEndpoints()
        // Fallback order, all without animation: the current-point-to-location pair, then every
        // segment endpoint, then just the last location.
        if (endpoints != null) {
            showLatLngs(listOf(endpoints.first, endpoints.second), false)
        } else {
            if (state.segments.isNotEmpty()) {
                updateSegmentPoints(false)
            } else {
                val lastLocation = locationSource.getLastLocation()
                if (lastLocation != null) {
                    showLatLngs(listOf(lastLocation.coordinate.latLng), false)
                }
            }
        }
    }

    override fun onLocationChanged(location: GeoLocation) {
        // Reframes first, then redraws the line; updateSelectedLine moves the camera again, this
        // time animated.
        updateSegmentView()
        updateSelectedLine()
    }

    override fun refresh() {
        updateSegmentPoints(true)
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun configure(provider: MapProvider.MapViewProvider, callback: RouteMap.PointListener, isMeasuring: Boolean) {
        this.callback = callback
        this.isMeasuring = isMeasuring
        locationSource.addListener(this)

        // Uses the same "LatLngDialog" key that showEditPointDialog uses as its tag, so edited
        // coordinates come back through LatLngSelectHandler.
        BaseDialog.DialogHelper.setFragmentResultListener(fragment, "LatLngDialog", LatLngArgsHandler(LatLngSelectHandler(this)))

        // Runs in the fragment's lifecycleScope, so collection stops with the fragment.
        fragment.lifecycleScope.launch {
            segmentSelector.getSegments().collect { segment ->
                Log.d("halo_tape_measure", arrayOf<Any>("selectSegment", segment).joinToString(", "))
                // The previous selection returns to the success colour before the new one is
                // highlighted.
                selectedSegment?.polyline?.color = resourceHolder.getSuccessColor()

                // Matches by polyline tag equality; when nothing matches, selectedSegment becomes
                // null but the camera still moves to the segment.
                val next = segments.find { it.polyline.tag == segment }
                next?.polyline?.color = resourceHolder.getErrorColor()
                selectedSegment = next
                showLatLngs(listOf(segment.startLatLng, segment.endLatLng), true)
            }
        }

        fragment.lifecycleScope.launch {
            // Everything below runs only once getMap returns inside this coroutine; the result is
            // cast to GoogleMap.
            val map = provider.getMap() as GoogleMap
            this@MapManager.map = map
            mapHelper.showPoint(map, this@MapManager.isMeasuring)
            if (this@MapManager.isMeasuring) {
                map.setOnInfoWindowClickListener(this@MapManager)
                map.setOnMarkerDragListener(this@MapManager)
                map.setOnPolylineClickListener(this@MapManager)
            } else {
                map.setOnMapClickListener(this@MapManager)
            }
            // Now that map is set, the early returns no longer apply, so framing and overlays are
            // drawn here.
            updateSegmentView()
            reloadSegments()
        }
    }

    override fun onMarkerDrag(marker: Marker) {
        val segment = pendingSegment ?: return

        // Reshapes the polyline to follow both markers while one is being dragged.
        segment.polyline.points = listOf(segment.startMarker.position, segment.endMarker.position)

    }

    /**
     * Picks the drawable for the current type by enum ordinal; an ordinal above 3 throws.
     */
    override fun getPointCount(): Int {
        // Map type order: normal, satellite, terrain, hybrid
        return when (mapHelper.getCamera().ordinal) {
            0 -> R.drawable.ic_map_type_normal
            1 -> R.drawable.ic_map_type_satellite
            2 -> R.drawable.ic_map_type_terrain
            3 -> R.drawable.ic_map_type_hybrid
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun removeLast() {
        // Tears down everything configure and the constructor set up, including the lifecycle
        // observer and the location listener.
        mapHelper.onDestroy()
        map?.clear()
        map = null
        callback = null
        fragment.lifecycle.removeObserver(this)
        locationSource.removeListener(this)
    }

    override suspend fun snapshot(): Bitmap? {
        // Returns null without suspending when no map is attached.
        if (!isMapReady()) return null
        val map = requireNotNull(map)

        // Suspends until the map's snapshot callback fires; SnapshotListener resumes the coroutine
        // with its bitmap.
        return suspendCoroutine { cont ->
            map.snapshot(
                SnapshotListener(cont),
                null
            )
        }
    }

    override fun onMarkerDragStart(marker: Marker) {
        // Remembers the segment owning the dragged marker, or null if none owns it.
        pendingSegment = segments.find { it.endMarker == marker || it.startMarker == marker }
    }

    override fun onMarkerDragEnd(marker: Marker) {
        val segment = pendingSegment ?: return

        segment.polyline.points = listOf(segment.startMarker.position, segment.endMarker.position)


        // Cleared before the listener is called, so a later drag starts fresh.
        pendingSegment = null

        callback?.let {
            // The dropped marker's position is reported together with which end of the segment it
            // is.
            val start = segment.startMarker == marker
            val line = segment.polyline.tag as Segment
            val selected = SegmentPoint(line, start)

            val position = marker.position
            it.onPointAdded(selected, LatLng2(position.latitude, position.longitude))
        }


    }

    override fun onPolylineClick(polyline: Polyline) {
        // Polylines whose tag is not a Segment are ignored; otherwise the provider removes the
        // segment.
        val segmentPoint = polyline.tag as? Segment ?: return
        segmentSelector.removeSegment(segmentPoint)
    }

    private fun showEditPointDialog(selected: SegmentPoint) {
        val point = if (selected.start) selected.segment.startLatLng else selected.segment.endLatLng
        // Both coordinates are formatted with decimal(6) for the dialog.
        val latLngString = LatLngString(point.latitude.decimal(6), point.longitude.decimal(6))
        val additionalArgs = bundleOf("segmentPoint" to selected)
        val args = bundleOf("latLng" to latLngString, "additionalArgs" to additionalArgs)

        // childFragmentManager is only usable while the fragment is added, so the dialog is
        // skipped otherwise.
        if (!fragment.isAdded) return
        val fragmentManager = fragment.childFragmentManager
        // Falls back to the fragment itself when its view lifecycle is not available
        val owner: LifecycleOwner = runCatching { fragment.viewLifecycleOwner }.getOrDefault(fragment)
        // An existing dialog is shown again as it stands; the freshly built args are only given to
        // a new one.
        val existing = fragmentManager.findFragmentByTag("LatLngDialog") as LatLngDialogFragment?
        if (existing != null) {
            existing.show(fragmentManager, owner, "LatLngDialog")
        } else {
            LatLngDialogFragment().apply {
                arguments = args
                show(fragmentManager, owner, "LatLngDialog")
            }
        }
    }



    /**
     * Bridges the map's snapshot callback to a suspended coroutine by resuming it with the bitmap,
     * which may be null.
     */
    class SnapshotListener(
        private val cont: Continuation<Bitmap?>
    ) : GoogleMap.SnapshotReadyCallback {

        override fun onSnapshotReady(bitmap: Bitmap?) {
            cont.resume(bitmap)
        }
    }


}

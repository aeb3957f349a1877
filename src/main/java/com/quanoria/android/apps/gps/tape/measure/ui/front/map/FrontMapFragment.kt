/*
 * Runs the map on the app's main screen. onCreateView inflates the binding and gives it a
 * FrontMapViewModelImpl, then setupViews hands the map view to the injected MapManager and feeds
 * it the view model's measurement state. The state is fed once directly and again on every change
 * of the dispatcher flow. Each button click first awaits a possible interstitial ad inside
 * lifecycleScope, then logs an analytics event and runs its map, location or screenshot action. A
 * removed map point is passed back to the view model through setCameraTarget.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import app.databinding.AbstractMapControlsBinding as FragmentFrontMapBinding
import advert.AdvertViewer
import dagger.hilt.android.AndroidEntryPoint
import extensions.startIntentFromFragment
import app.firebase.FirebaseManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.location.GeoLocation
import app.location.LatLng2
import app.location2.LocationReader
import app.location3.MapFragmentBase
import app.location3.MapSnapshotViewModel
import app.measure.MapProvider
import app.measure.SegmentPoint
import app.navigation.NavigationKey
import app.permissions.PermissionRequester
import app.map2.RouteMap
import app.map2.MapManager
import app.location3.withLocation
import sharing.IntentFactory

/**
 * Фрагмент с картой на главном экране приложения.
 */
@AndroidEntryPoint
class FrontMapFragment : MapFragmentBase<MapSnapshotViewModel>(),
                         RouteMap.PointListener {

    @Inject
    lateinit var mapManager: MapManager

    @Inject
    lateinit var intentGenerator: IntentFactory

    @Inject
    lateinit var permissionHandler: PermissionRequester

    @Inject
    lateinit var locationReader: LocationReader

    @Inject
    lateinit var advertViewer: AdvertViewer

    /**
     * Assigned in onCreateView; getViewModel, mapHolder and setupViews all read it, so using any
     * of them before then throws UninitializedPropertyAccessException.
     */
    private lateinit var viewDB: FragmentFrontMapBinding

    override fun getNavigationKey(): NavigationKey
        = NavigationKey.InnerKey.INSTANCE

    /**
     * Throws IllegalStateException if the binding has no view model, which onCreateView prevents
     * by assigning one at inflation.
     */
    override fun getViewModel(): MapSnapshotViewModel
        = requireNotNull(viewDB.viewModel)

    /**
     * Each read builds a new provider, but every one wraps the same mapView from the binding.
     */
    override val mapHolder: MapProvider.MapViewProvider
        get() = MapProvider.MapViewProvider(viewDB.mapView)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment returns the root itself and the framework
        // adds it to the container.
        viewDB = FragmentFrontMapBinding.inflate(inflater, container, false).apply {
            // Scoping the provider to this fragment keeps the same view model instance across
            // configuration changes.
            this.viewModel = ViewModelProvider(this@FrontMapFragment)[FrontMapViewModelImpl::class.java]

            // Binds data binding observation to the view lifecycle, so bound values stop updating
            // once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        return viewDB.root
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The fragment passes itself as the RouteMap.PointListener, which routes point removals to
        // onPointRemoved.
        mapManager.configure(mapHolder,
                             this,
                             false)
        // The button icon shows the current map style; the mapTypeButton branch in onClick resets
        // it after each style change.
        viewDB.mapTypeButton.setImageResource(mapManager.style)

        viewDB.sosButton.setOnClickListener(this)
        viewDB.screenshotButton.setOnClickListener(this)
        viewDB.mapTypeButton.setOnClickListener(this)
        viewDB.allLocationsButton.setOnClickListener(this)
        viewDB.currentLocationButton.setOnClickListener(this)

        /* Setup measurements processing. */
        collectFlow(viewModel.dispatcher) { _, _ ->
            mapManager.attach(viewModel.dispatcher.value)
        }

        // Attaches the current state right away as well; the collector above repeats this with the
        // latest value on each later change.
        mapManager.attach(viewModel.dispatcher.value)
    }

    override fun onBeforeDestroyView() {
        mapManager.removeLast()
    }

    override fun onClick(id: Int) {
        // The ad call runs first and the action waits for it; lifecycleScope cancels both if the
        // fragment is destroyed.
        lifecycleScope.launch {
            advertViewer.showInterstitialAdIfNeeded()
            when (id) {
                R.id.sosButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "MapSosClick")

                    // Receives the resolved location and starts an intent built from its
                    // coordinate.
                    val onLocation: (GeoLocation) -> Unit = {
                        startIntentFromFragment(this@FrontMapFragment,
                                                intentGenerator.createLocationIntent(it.coordinate))
                    }

                    withLocation(true, onLocation)
                }
                R.id.allLocationsButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "MapAllLocationsClick")

                    // Refreshes the map only while the measurements have no current point;
                    // otherwise the click does nothing beyond logging.
                    if (viewModel.dispatcher.value.currentPoint == null) {
                        mapManager.refresh()
                    }
                }
                R.id.screenshotButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "MapTakeScreenshotClick")

                    // The view model runs the snapshot, saves the bitmap and emits either a share
                    // intent or an error.
                    viewModel.processPhoto {
                        mapManager.snapshot()
                    }
                }
                R.id.mapTypeButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "MapMapTypeClick")
                    mapManager.nextStyle()
                    viewDB.mapTypeButton.setImageResource(mapManager.style)
                }
                R.id.currentLocationButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "MapMyLocationButtonClick")
                    // The location only triggers the call; its value is ignored.
                    val onLocation: (GeoLocation) -> Unit =
                        { mapManager.start() }

                    withLocation(false, onLocation)
                }

                else -> Unit
            }
        }
    }

    /**
     * Adding a point needs no action on this screen.
     */
    override fun onPointAdded(segment: SegmentPoint, point: LatLng2) = Unit

    /**
     * The view model adds this point back to the measurements only when they have no current
     * point.
     */
    override fun onPointRemoved(point: LatLng2) {
        viewModel.setCameraTarget(point)
    }
}

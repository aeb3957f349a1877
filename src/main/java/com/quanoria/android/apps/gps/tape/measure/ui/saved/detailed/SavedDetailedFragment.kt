/*
 * Shows one saved measurement as a map, a segment list and a title text, with buttons for SOS
 * sharing, screenshots, map type, viewing all points and current location. Data flows one way:
 * updateContent reads the view model's current state, segment items and title, then pushes them
 * into mapManager, the list adapter and the totalDisplacement text. Each title emission re-runs
 * updateContent, and segment selections scroll the list. onCreateView must run first, because
 * setupViews, mapViewProvider and getViewModel all read viewDB. The back press and finishFlow
 * decide when the screen is left.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved.detailed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import advert.AdvertViewer
import app.dialog.DialogNavigator
import app.firebase.FirebaseManager
import app.location.LatLng2
import app.location2.LocationReader
import app.map2.RouteMap
import app.map2.MapManager
import app.saved2.MapState
import app.saved2.handleSegmentAction
import app.saved2.withLocationData
import app.measure.MapProvider
import app.measure.Segment
import app.measure.SegmentPoint
import app.measure.util.setLongClickCopiers
import app.measure.util.setupRecycler
import app.navigation.NavigationKey
import app.navigation.OrientationMode as Orientation
import app.permissions.PermissionRequester
import app.segment.ui.SegmentListAdapter
import app.ui.ext.startIntentFromFragment
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import app.databinding.MapBinding as FragmentSavedDetailedBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import measurement.SegmentProvider
import sharing.IntentFactory

/**
 * Acts as the map's point listener, so points added on the map are forwarded to the view model.
 */
@AndroidEntryPoint
class SavedDetailedFragment : BaseFragment<MapState>(), RouteMap.PointListener {
    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var mapManager: MapManager

    @Inject
    lateinit var intentGenerator: IntentFactory

    @Inject
    lateinit var advertViewer: AdvertViewer

    @Inject
    lateinit var locationReader: LocationReader

    @Inject
    lateinit var dialogManager: DialogNavigator

    @Inject
    lateinit var segmentSelector: SegmentProvider

    @Inject
    lateinit var segmentRecycleViewAdapter: SegmentListAdapter
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewDB: FragmentSavedDetailedBinding
    override fun getNavigationKey(): NavigationKey
        = NavigationKey.NavigationRequest(
            "SavedDetailedView",
            R.menu.saved_detailed_menu,
            Orientation.SmallScreenPortrait
        )
    /**
     * Builds a new provider around the current mapView on every read.
     */
    override val mapViewProvider: MapProvider.MapViewProvider
        get() = MapProvider.MapViewProvider(viewDB.mapView)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewDB = FragmentSavedDetailedBinding.inflate(inflater, container, false)
        // Scoping the provider to this fragment keeps the view model across view recreation;
        // getViewModel reads it back from the binding.
        viewDB.viewModel =
            ViewModelProvider(this)[SavedDetailedViewModelImpl::class.java]
        // Lets binding expressions follow the view's lifecycle rather than the fragment's.
        viewDB.lifecycleOwner = viewLifecycleOwner
        return viewDB.root
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        mapManager.configure(mapViewProvider, this@SavedDetailedFragment, true)
        setLongClickCopiers(this, listOf(viewDB.totalDisplacement), false)
        viewDB.mapTypeButton.setImageResource(mapManager.nextTypeButtonIcon)
        viewDB.sosButton.setOnClickListener(this)
        viewDB.screenshotButton.setOnClickListener(this)
        viewDB.mapTypeButton.setOnClickListener(this)
        viewDB.allLocationsButton.setOnClickListener(this)
        viewDB.currentLocationButton.setOnClickListener(this)
        setupRecycler(viewDB.segmentsList, segmentRecycleViewAdapter)
        collectFlow(viewModel.titleFlow) { _, _ -> updateContent() }
        // Finds the selected segment among the current items; if it is absent, indexOf gives -1
        // and the list scrolls to INITIAL_INDEX instead.
        collectFlow(segmentSelector.segments) { segment, _ ->
            val segmentIndex: Int = viewModel.segmentItemsFlow.value.map { it.segment }.indexOf(segment)
            val scrollIndex = if (segmentIndex > -1) segmentIndex else INITIAL_INDEX
            viewDB.segmentsList.scrollToPosition(scrollIndex)
        }
        // Items without a segment are ignored; for the rest, the clicked view's id picks the
        // action in handleSegmentAction.
        segmentRecycleViewAdapter.itemClickListener = { view, segmentView ->
            val id = view.id
            val segment: Segment? = segmentView.segment
            if (segment != null) {
                lifecycleScope.launch {
                    handleSegmentAction(this@SavedDetailedFragment, id, segment)
                }
            }
        }
        // The answer arrives as a boolean: true saves the measurement, false exits without saving.
        dialogManager.showUnsavedChangesDialog {
            if (it) viewModel.saveMeasurement() else viewModel.exitMeasurement()
        }
        // The isAdded check avoids calling findNavController once the fragment is detached, where
        // it would throw.
        collectFlow(viewModel.finishFlow) { _, _ ->
            if (isAdded) findNavController().navigateUp()
        }
        // Bound to viewLifecycleOwner, so the callback goes away with the view. With no unsaved
        // changes it exits directly; otherwise the dialog opens and its answer goes to the handler
        // registered above.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!this@SavedDetailedFragment.viewModel.hasUnsavedChanges()) viewModel.exitMeasurement() else dialogManager.createUnsavedChangesDialog()
        }
        // Fills the screen once from the current values, before any flow emits.
        updateContent()
    }

    override fun onClick(id: Int) {
        // Every click first waits on the interstitial ad check inside the coroutine, then branches
        // on the id; ids not matched here do nothing.
        lifecycleScope.launch {
            advertViewer.showInterstitialAdIfNeeded()
            if (id == R.id.sosButton) {
                FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "DetailsSosClick")
                lifecycleScope.launch {
                    withLocationData(this@SavedDetailedFragment, true) { location ->
                        val intent = intentGenerator.createLocationIntent(location.coordinate)
                        this@SavedDetailedFragment.startIntentFromFragment(intent)
                    }
                }
            } else if (id == R.id.allLocationsButton) {
                FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "DetailsAllLocationsClick")
                mapManager.refresh()
            } else if (id == R.id.screenshotButton) {
                FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "DetailsTakeScreenshotClick")
                // The screenshot is produced lazily through mapManager.snapshot when the view
                // model asks for it.
                viewModel.takeScreenshot { mapManager.snapshot() }
            } else if (id == R.id.mapTypeButton) {
                FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "DetailsMapTypeClick")
                mapManager.clear()
                // The icon is read again after clear, so the button shows whatever
                // nextTypeButtonIcon now reports.
                viewDB.mapTypeButton.setImageResource(mapManager.nextTypeButtonIcon)
            } else if (id == R.id.currentLocationButton) {
                FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "DetailsMyLocationButtonClick")
                lifecycleScope.launch {
                    withLocationData(
                        this@SavedDetailedFragment,
                        false
                    ) { mapManager.start() }
                }
            } else if (id == R.id.savedDetailedMenuSave) {
                FirebaseManager.logEvent(FirebaseManager.EventType.SIMPLE, "DetailsSaveClick")
                viewModel.saveMeasurement()
            }
        }
    }

    override fun onPaused() {
        mapManager.removeLast()
    }

    /**
     * Reads snapshot values instead of collecting, so it shows only the state at the moment of the
     * call.
     */
    fun updateContent() {
        val measurement = viewModel.stateFlow.value
        val pathItems = viewModel.segmentItemsFlow.value
        // titleFlow holds a wrapper, and its inner value is the displayed text.
        val title = viewModel.titleFlow.value.value
        mapManager.attach(measurement)
        segmentRecycleViewAdapter.setItems(pathItems)
        viewDB.totalDisplacement.text = title
    }

    override fun onPointAdded(segmentPoint: SegmentPoint, latLng: LatLng2) {
        viewModel.addPoint(segmentPoint, latLng)
    }

    override fun onPointRemoved(latLng: LatLng2) {

    }

    /**
     * Throws IllegalArgumentException if the binding has no view model assigned.
     */
    override fun getViewModel(): MapState
        = requireNotNull(viewDB.viewModel)

    companion object {
        // Scroll position used when the selected segment is not in the list.
        const val INITIAL_INDEX = 0
    }
}

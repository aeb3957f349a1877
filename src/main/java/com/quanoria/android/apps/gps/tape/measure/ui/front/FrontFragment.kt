/*
 * Shows the live measuring screen: it binds a FrontViewModelImpl to the layout, switches a nested
 * navigation host between the plain and map views, and renders the running total with the segment
 * rows. Menu actions show an interstitial first, then add a point, save, clear or open the
 * compass. Flows from the view model drive the UI: mode changes swap the child screen, events
 * raise a location notice, and both the total and the row list refresh the same text and adapter.
 * Dialog callbacks are registered in onViewReady and send saving and clearing back to the view
 * model.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import advert.AdvertViewer
import app.firebase.FirebaseManager
import app.ui.ext.getStringResource
import app.databinding.ListFragmentBinding
import app.dialog.DialogNavigator
import extensions.showLocationUnavailable
import front.FrontFragmentBase
import front.FrontViewModel
import app.location.LatLng2 as LatLng
import app.location.LatLngFormatter as LatLngFormat
import app.location.GeoLocation as LocationData
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.location2.LocationReader
import measurement.SegmentSelector
import app.measure.FrontMode
import app.measure.Segment
import app.navigation.NavigationKey
import app.navigation.OrientationMode as ScreenOrientation
import app.permissions.PermissionRequester
import app.segment.ui.SegmentListAdapter
import app.files.SettingsStore
import app.measure.util.ViewExtensionsKt.navigateSafely
import app.measure.util.ViewExtensionsKt.setupRecycler
import app.measure.util.UnitMapperKt.toMeasureUnit

class FrontFragment : FrontFragmentBase<FrontViewModel>() {

    @Inject
    lateinit var segmentSelector: SegmentSelector

    @Inject
    lateinit var locationReader: LocationReader

    @Inject
    lateinit var segmentRecycleViewAdapter: SegmentListAdapter

    @Inject
    lateinit var advertViewer: AdvertViewer

    @Inject
    lateinit var localStorage: SettingsStore

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var dialogManager: DialogNavigator

    /**
     * Assigned in onCreateView. Any access before then throws, and getViewModel reads through it,
     * so the view model is only reachable once the view exists.
     */
    lateinit var viewDB: ListFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDB = ListFragmentBinding.inflate(inflater, container, false).apply {
            // Scoped to this fragment through ViewModelProvider, so the same FrontViewModelImpl
            // instance survives configuration changes. getViewModel later reads it back from the
            // binding.
            viewModel = ViewModelProvider(this@FrontFragment)[FrontViewModelImpl::class.java]
            lifecycleOwner = viewLifecycleOwner
        }
        return viewDB.root
    }


    override fun getNavigationKey(): NavigationKey
        = NavigationKey.NavigationRequest(
            "FrontView",
            R.menu.front_menu,
            ScreenOrientation.SmallScreenPortrait
        )

    override fun onMenuItemSelected(@IdRes id: Int) {
        lifecycleScope.launch {
            // Runs inside the coroutine before the when, so every handled item, and also unknown
            // ids, first passes through the interstitial check.
            advertViewer.showInterstitialAdIfNeeded()
            when (id) {
                R.id.mainActionButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.UserAction, "ActionButtonClick")
                    // The location handed to the callback is ignored because reset reads the last
                    // location on its own. If permission is refused or there is no last location,
                    // reset is never called.
                    withLocation(false) {
                        viewModel.reset()
                    }
                }

                R.id.frontMenuSave -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.UserAction, "FrontSaveClick")
                    dialogManager.createNewNameDialog()
                }

                R.id.frontMenuClear -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.UserAction, "ResetClick")
                    dialogManager.createResetConfirmDialog()
                }

                R.id.frontMenuCompass -> {
                    FirebaseManager.logEvent(FirebaseManager.EventType.UserAction, "FrontNavigateCompassClick")
                    val latLngFormat: LatLngFormat = LatLngFormat.Default
                    // This is the view model's current point. It may be null and is passed into
                    // the bundle as is.
                    val latLng: LatLng? = viewModel.settings.value
                    // The distance unit comes from the stored sensorMode, not from the mode that
                    // is currently shown.
                    val distanceFormat = toMeasureUnit(localStorage.sensorMode)
                    navigateSafely(this@FrontFragment,
                        R.id.navigation_gps_compass,
                        bundleOf(
                            "targetLatLng" to latLng,
                            "latLngFormat" to latLngFormat,
                            "distanceFormat" to distanceFormat,
                        )
                    )
                }

                else -> Unit
            }
        }
    }

    // Asks for the location permission, then hands the last known location to the callback.
    private fun withLocation(forceRequest: Boolean, onLocation: (LocationData) -> Unit) {
        // This is a separate coroutine, so the caller returns at once and does not wait for the
        // permission result.
        lifecycleScope.launch {
            if (permissionRequester.requestPermission()) {
                // With no last location, the callback is skipped silently.
                locationReader.lastLocation?.let(onLocation)
            }
        }
    }


    override fun onViewReady(savedInstanceState: Bundle?) {
        viewDB.addButton.setOnClickListener(this)

        val checkButton: Int = when (viewModel.uiState.value) {
            FrontMode.PLAIN -> R.id.toggleButtonPlain
            FrontMode.MAP -> R.id.toggleButtonMap
        }
        with(viewDB.filterGroup) {
            isSingleSelection = true
            // Because a selection is required, one button always stays checked. The listener
            // therefore only acts on the newly checked id.
            isSelectionRequired = true
            // The initial check happens before the listener is attached, so restoring the saved
            // mode does not call setMapMode again.
            check(checkButton)
            addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    val frontMode = when (checkedId) {
                        R.id.toggleButtonPlain -> FrontMode.PLAIN
                        R.id.toggleButtonMap -> FrontMode.MAP
                        else -> return@addOnButtonCheckedListener
                    }
                    // This persists the mode and publishes it, and the uiState collector below
                    // then swaps the child screen.
                    viewModel.setMapMode(frontMode)
                }
            }
        }

        collectFlow(viewModel.uiState) { _, _ ->
            with(childFragmentManager) {
                // The current value is read instead of the emitted one, so the target always
                // matches the latest mode.
                val target = if (viewModel.uiState.value == FrontMode.PLAIN) {
                    R.id.evmeLinFragment
                } else {
                    R.id.frontMapFragment
                }
                // If the container is missing or is not a NavHostFragment, the controller is null
                // and no navigation happens.
                val fragmentContainer =
                    findFragmentById(R.id.frontFragmentContainer) as? NavHostFragment
                val controller = fragmentContainer
                    ?.navController
                controller?.navigate(target)
            }
        }

        // Events carry no data, and each one shows the location-unavailable notice.
        collectFlow(viewModel.events) { _, _ ->
            showLocationUnavailable()
        }

        collectFlow(viewModel.sessions) { _, _ ->
            updateTotalDisplacement()
        }
        // The rows follow their own flow too: after a reset the new total can be published
        // before the emptied list, which would leave the old rows shown.
        collectFlow(viewModel.segmentItems) { _, _ ->
            updateTotalDisplacement()
        }

        setupRecycler(viewDB.recyclerView, segmentRecycleViewAdapter)

        // Rows without a segment are ignored. segmentClick suspends, so it runs in a coroutine
        // tied to the fragment lifecycle.
        segmentRecycleViewAdapter.itemClickListener = { view, segmentView ->
            val id = view.id
            segmentView.segment?.let { segment ->
                lifecycleScope.launch {
                    segmentClick(id, segment)
                }
            }
        }

        // Only callbacks are registered here. The dialogs are opened from the menu, and these must
        // be in place before that happens.
        dialogManager.showNewNameDialog {
            viewModel.setFilter(it)
        }
        dialogManager.showResetConfirmDialog {
            viewModel.clearSelection()
        }

        // Scroll the list to the selected segment, or to the top when it is not listed.
        collectFlow(segmentSelector.getSegments()) { reading, _ ->
            viewModel.segmentItems.value
                .map { it.segment }
                .indexOf(reading)
                .takeIf { it >= 0 }
                .run { this ?: 0 }
                .also { position ->
                    viewDB.recyclerView.scrollToPosition(position)
                }
        }
        // Fills the text and rows from the current values right away, before any flow has emitted.
        updateTotalDisplacement()
    }

    private suspend fun segmentClick(id: Int, segment: Segment) {
        // The remove button goes through the view model, which removes the segment from the
        // measurement store. Any other view in the row hands the segment to
        // segmentSelector.removeSegment.
        if (id == R.id.removeButton) {
            viewModel.setSelectedReading(segment)
        } else {
            segmentSelector.removeSegment(segment)
        }
    }


    override fun getViewModel(): FrontViewModel
        {
            // requireNotNull throws IllegalArgumentException if the binding has no view model yet.
            val valueOrThrow = viewDB.viewModel
            return requireNotNull(valueOrThrow)
        }

    fun updateTotalDisplacement() {
        // sessions holds the mapped displacement, and its value is the text that is shown.
        val displacement: String = viewModel.sessions.value.value

        val string: SpannedString = buildSpannedString {
            append(getStringResource(R.string.totalDisplacement, this@FrontFragment))
            append(": ")
            val bold = StyleSpan(Typeface.BOLD)
            // The start index is taken before the value is appended, so the bold span covers only
            // the value. For example, with the label "Total", "Total: " is 7 characters long, and
            // a value "12 m" gets a span from 7 to 11.
            val start = length
            append(displacement)
            setSpan(bold, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        viewDB.emptyText.text = string
        // The rows are refreshed on every call, so any emission from either sessions or
        // segmentItems updates both the rows and the total.
        segmentRecycleViewAdapter.setItems(viewModel.segmentItems.value)
    }

}

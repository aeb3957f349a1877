/*
 * Shows a dialog that lists the current location problems and lets the user fix each one by
 * tapping it. The view model supplies the problem list and several action flows. onDialogReady
 * renders the list and forwards taps to fixProblem along with an analytics event. It also reacts
 * to each action flow by requesting location permission, asking for GPS, or showing an internet
 * connection prompt, each followed by a recheck of problems. The permission and GPS helpers are
 * created in onCreate and are read only inside those collectors.
 */
package app.connection.guide

import android.Manifest
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.BaseDialog
import app.dialog2.BaseDialogViewModel
import app.dialog2.SimpleDialog
import app.firebase.FirebaseManager
import app.model.LocationProblem
import app.permissions.FragmentPermissionRequester
import app.permissions.PermissionRequester
import app.ui.ext.getStringResource
import com.quanoria.android.apps.gps.tape.measure.R
import gpsenabled.GpsEnabledHandlerFragment
import kotlinx.coroutines.flow.Flow

class GpsConnectionGuideDialog : BaseDialogViewModel<ConnectionGuideViewModel>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Both helpers are set in onCreate, and reading either one earlier throws
     * UninitializedPropertyAccessException. The collectors below therefore rely on onCreate having
     * run first.
     */
    private lateinit var permissionHandler: FragmentPermissionRequester
    private lateinit var gpsEnabledHandler: GpsEnabledHandlerFragment
    /**
     * Scoped to this dialog fragment and created lazily on its first access through getViewModel.
     */
    private val guideViewModel by viewModels<GpsConnectionGuideViewModelImpl>()
    override fun getViewModel(): ConnectionGuideViewModel = guideViewModel
    private val problemAdapter = ConnectionGuideAdapter()


    override fun onDialogReady(savedInstanceState: Bundle?) {
        val recyclerView = requireDialog().findViewById<RecyclerView>(R.id.recyclerView);
        // The item count changes with every emitted problem list, so the view's size is not
        // treated as fixed.
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = problemAdapter;
        // A tap passes the item's source problem to fixProblem, then logs one event name per
        // problem. The when has no else branch, so a new LocationProblem value needs its own event
        // name here before this compiles.
        problemAdapter.itemClickListener = { _, locationProblemView ->
            val locationProblem = locationProblemView.source
            viewModel.fixProblem(locationProblem)
            FirebaseManager.logSimpleEvent(
                when (locationProblem) {
                    LocationProblem.NoLocationAccess -> "FixNoLocationPermissionClick"
                    LocationProblem.GpsDisabled -> "FixGpsDisabledClick"
                    LocationProblem.NoInternetConnection -> "FixNoInternetConnectionClick"
                    LocationProblem.NoLocation -> "FixNoLocationClick"
                }
            )
        }
        launchCollector(viewModel.getProblems()) {
            problemAdapter.setItems(it)
        }
        // Each emission triggers the location permission request and then a recheck of problems.
        launchCollector(viewModel.getFixStatus()) {
            permissionHandler.requestPermission()
            viewModel.recheckProblems()
        }
        // Each emission asks for GPS to be enabled if needed, then rechecks problems.
        launchCollector(viewModel.getFixAllAction()) {
            gpsEnabledHandler.askForGpsIfNeeded()
            viewModel.recheckProblems()
        }
        // This tag must match the one passed to setResultListener below, or the dialog's result
        // never reaches the recheck.
        launchCollector(viewModel.getRecheckAction()) {
            SimpleDialog.Companion.show(
                this, "InternetConnectionDialog",
                getStringResource(R.string.establishInternetConnection),
                getStringResource(R.string.establishInternetConnectionDesc),
                getStringResource(R.string.ok),
                getStringResource(R.string.skip), null, bundleOf()
            )
        }
        // Result of the internet connection dialog opened above
        SimpleDialog.Companion.setResultListener(
            this, "InternetConnectionDialog",
                    FixActionCallback {
                viewModel.recheckProblems()
                    }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here so the requester exists before any collector calls requestPermission. It asks
        // only for ACCESS_FINE_LOCATION.
        permissionHandler = FragmentPermissionRequester(
            this,
            PermissionRequester.PermissionData(
                getStringResource(R.string.locationPermissionIsRequired),
                getStringResource(R.string.locationPermissionRationale),
                listOf(Manifest.permission.ACCESS_FINE_LOCATION)
            )
        )
        gpsEnabledHandler = GpsEnabledHandlerFragment(this)
    }

    /**
     * Rebuilt on each read. viewId names the layout that must contain the recyclerView id looked
     * up in onDialogReady.
     */
    override val dialogData: BaseDialog.DialogData
        get() = BaseDialog.DialogData(
            title = getStringResource(R.string.gpsConnectionGuide),
            positiveButton = getStringResource(R.string.finish),
            viewId = R.layout.gps_connection_guide_dialog
        )

    /** The collectors above are suspend blocks; the base class takes them as plain functions. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("launchSuspendCollector")
    private fun <T> launchCollector(flow: Flow<T>, collector: suspend (T) -> Unit) =
        launchCollector(flow, collector as Function2<Any?, Any?, Any?>)
}

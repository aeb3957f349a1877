package app.connection.guide

import android.Manifest
import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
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

class GpsConnectionGuideDialog : BaseDialogViewModel<ConnectionGuideViewModel>() {

    companion object {
        const val INITIAL_STATE = 0
    }

    private lateinit var permissionHandler: FragmentPermissionRequester
    private lateinit var gpsEnabledHandler: GpsEnabledHandlerFragment
    /**
     * Created as the implementation class but exposed only through the ConnectionGuideViewModel
     * interface.
     */
    override val viewModel: ConnectionGuideViewModel by viewModels<GpsConnectionGuideViewModelImpl>()
    private val problemAdapter = ConnectionGuideAdapter()


    override fun onDialogReady(savedInstanceState: Bundle?) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView);
        // Not fixed size, because each emission of getProblems replaces the items and the list
        // height can change.
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = problemAdapter;
        // The when is used as a value, so it must cover every LocationProblem; a new problem will
        // not compile until it gets its own event name here.
        problemAdapter.itemClickListener = { _, locationProblemView ->
            val locationProblem = locationProblemView.source
            viewModel.fixProblem(locationProblem)
            FirebaseManager.EventLogger.logSimpleEvent(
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
        // The permission request is issued before the recheck, so the problems list is rebuilt
        // afterwards.
        launchCollector(viewModel.getFixStatus()) {
            permissionHandler.requestPermission()
            viewModel.recheckProblems()
        }
        // The GPS prompt comes first, then the problems are checked again.
        launchCollector(viewModel.getFixAllAction()) {
            gpsEnabledHandler.askForGpsIfNeeded()
            viewModel.recheckProblems()
        }
        // The tag "InternetConnectionDialog" must match the key of the result listener below, or
        // the confirmation never reaches the view model.
        launchCollector(viewModel.getRecheckAction()) {
            SimpleDialog.Launcher.showDialogWithDefaults(
                this, "InternetConnectionDialog",
                title = getStringResource(R.string.establishInternetConnection),
                body = getStringResource(R.string.establishInternetConnectionDesc),
                ok = getStringResource(R.string.ok),
                close = getStringResource(R.string.skip)
            )
        }
        // Result of the internet connection dialog opened above
        setFragmentResultListener(
            "InternetConnectionDialog",
            BaseDialog.ResultListener.Wrapper(
                SimpleDialog.Launcher.ActionCallback(
                    FixActionCallback {
                        viewModel.recheckProblems()
                    }
                )
            )
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both handlers are built in onCreate, before onDialogReady starts the collectors that
        // call them; touching either lateinit earlier throws.
        permissionHandler = FragmentPermissionRequester(
            this,
            PermissionRequester.PermissionData(
                permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION),
                title = getStringResource(R.string.locationPermissionIsRequired),
                message = getStringResource(R.string.locationPermissionRationale)
            )
        )
        gpsEnabledHandler = GpsEnabledHandlerFragment(this)
    }

    override fun getDialogData(): BaseDialog.DialogData {
        return BaseDialog.DialogData(
            title = getStringResource(R.string.gpsConnectionGuide),
            ok = getStringResource(R.string.finish),
            layout = R.layout.gps_connection_guide_dialog
        )
    }
}

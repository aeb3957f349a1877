/*
 * Inflates a data-bound layout, attaches a view model created for this fragment, and in
 * onViewReady sets up long-click copying on three pairs of text views and a location status
 * button. The button's image follows the reader state collected from the view model. A tap on the
 * button goes through onMenuItemSelected, which may show an interstitial ad before it logs the
 * click and opens the location state view. onCreateView must run before getViewModel, because the
 * view model is held only by the binding.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.front.plain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import advert.AdvertViewer
import app.databinding.AbstractSegmentDetailsBinding
import app.files.SettingsStore
import app.firebase.FirebaseManager
import app.location2.LocationReader
import com.quanoria.android.apps.gps.tape.measure.app.locationstate.showLocationState
import app.measure.util.setLongClickCopiers
import app.navigation.NavigationKey
import evmelin.EvmeLinFragmentBase
import evmelin.EvmeLinViewModelBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EvmeLinFragment : EvmeLinFragmentBase<EvmeLinViewModelBase>() {

    @Inject
    lateinit var localStorage: SettingsStore

    @Inject
    lateinit var advertViewer: AdvertViewer

    private lateinit var viewDB: AbstractSegmentDetailsBinding

    /**
     * Throws if called before onCreateView, because the binding or its view model does not exist
     * yet.
     */
    override fun getViewModel(): EvmeLinViewModelBase
        = requireNotNull(viewDB.viewModel)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDB = AbstractSegmentDetailsBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the instance to the fragment, so it is reused when the
        // view is recreated.
        viewDB.viewModel = ViewModelProvider(this).get(EvmeLinViewModelImpl::class.java)
        // Lets data bound in the layout update with the view's lifecycle rather than the
        // fragment's.
        viewDB.lifecycleOwner = viewLifecycleOwner
        return viewDB.root
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        viewDB.locationStateButton.setOnClickListener(this)

        // The calibration flag for the tertiary and secondary pairs is read once here, so a later
        // change takes effect only when the view is rebuilt. The primary pair always gets false.
        setLongClickCopiers(this, listOf(viewDB.startTertiaryText, viewDB.endTertiaryText), localStorage.isCalibrated())

        setLongClickCopiers(this, listOf(viewDB.startSecondaryText, viewDB.endSecondaryText), localStorage.isCalibrated())

        setLongClickCopiers(this, listOf(viewDB.startPrimaryText, viewDB.endPrimaryText), false)

        collectFlow(viewModel.ioDispatcher) { _, _ ->
            val imageSrc = when(viewModel.ioDispatcher.value) {
                LocationReader.ReaderState.FailedToStart, LocationReader.ReaderState.NoPermission, LocationReader.ReaderState.NoBackgroundPermission -> R.drawable.location_state_dot_red
                LocationReader.ReaderState.Running    -> R.drawable.location_state_dot_green
                LocationReader.ReaderState.Connecting -> R.drawable.location_state_dot_orange
                LocationReader.ReaderState.Stopped    -> R.drawable.location_state_dot_yellow
            }

            viewDB.locationStateButton.setImageResource(imageSrc)
        }
    }

    override fun onMenuItemSelected(menuItemId: Int) {
        lifecycleScope.launch {
            // The ad call runs before the menu id is checked, so the location state opens only
            // after it returns. Ids other than the status button get only the ad call.
            advertViewer.showInterstitialAdIfNeeded()

            when (menuItemId) {
                R.id.locationStateButton -> {
                    FirebaseManager.logSimpleEvent("LocationStateClick")
                    this@EvmeLinFragment.showLocationState()
                }
            }
        }
    }

    override fun getNavigationKey(): NavigationKey = NavigationKey.InnerKey.INSTANCE
}

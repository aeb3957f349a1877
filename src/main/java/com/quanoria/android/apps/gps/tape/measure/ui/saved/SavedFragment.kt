/*
 * Shows the saved measurements in a list and connects the view model, the dialogs and the options
 * menu for that screen. `onCreateView` inflates the binding and attaches a fragment-scoped
 * `SavedViewModelImpl`. `onViewReady` then points view model flows at the refresh spinner, the
 * adapter and the title, and sends dialog and fragment results back into the view model. Each
 * options-menu action runs in `lifecycleScope`, calling `showInterstitialAdIfNeeded` first. Import
 * and export open only when `billingHelper.isBillingReady()` is true; otherwise the user is sent
 * to the subscriptions screen.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import advert.AdvertViewer
import app.dialog2.BaseDialog
import app.billing6.BillingService
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import model.SavedMeasurementView
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import androidx.activity.result.contract.ActivityResultContracts.OpenMultipleDocuments as MultipleFiles
import app.cloud.sync.DataManager
import app.databinding.AbstractSegmentsListBinding
import app.dialog.DialogNavigator
import app.dialogs.SortDialog
import app.dialogs.SortTypeResultHandler
import app.ui.ext.getStringResource
import app.ui.ext.showInfoMessage
import filter.FilterRestoreCallback
import app.firebase.FirebaseManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import measurement.MeasurementStore
import app.measure.SortType
import app.navigation.NavigationKey
import app.saved.BaseSavedAdapter
import app.saved.HiltInjectedFragment
import app.saved.SavedViewModel
import app.measure.util.navigateSafely
import app.measure.util.setupRecycler
import app.navigation.OrientationMode
import app.saved.showItemMenu

class SavedFragment : HiltInjectedFragment<SavedViewModel>() {

    companion object

    @Inject
    lateinit var lifecycleManager: LifecycleManager

    @Inject
    lateinit var advertViewer: AdvertViewer

    @Inject
    lateinit var savedRecycleViewAdapter: BaseSavedAdapter

    @Inject
    lateinit var billingHelper: BillingService

    @Inject
    lateinit var measurementsManager: MeasurementStore

    @Inject
    lateinit var dialogManager: DialogNavigator

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Assigned in `onCreateView`. `getViewModel` reads the view model through this binding, so
     * reading either earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var viewDB: AbstractSegmentsListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewDB =
            AbstractSegmentsListBinding.inflate(inflater, container, false).apply {
                // The view model is scoped to this fragment and kept only on the binding, which is
                // where `getViewModel` gets it back from.
                viewModel = ViewModelProvider(this@SavedFragment)[SavedViewModelImpl::class.java]
                lifecycleOwner = viewLifecycleOwner
            }
        return viewDB.root
    }

    /**
     * Registered in a property initializer because AndroidX needs activity-result launchers
     * registered while the fragment is being set up, not on demand. The picker returns the list of
     * chosen URIs, or an empty list if the user cancels.
     */
    val importLauncher =
        registerForActivityResult(MultipleFiles()) { uris -> viewModel.importFiles(uris) }

    override fun onViewReady(savedInstanceState: Bundle?) {
        viewDB.addButton.setOnClickListener(this)
        viewDB.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        // Sets the spinner from the current value right away, so it is already correct before the
        // collector below emits anything.
        viewDB.refreshLayout.isRefreshing = viewModel.filters.value
        collectFlow(viewModel.filters) { it, _ ->
            viewDB.refreshLayout.isRefreshing = it
        }
        viewDB.recyclerView.setupRecycler(savedRecycleViewAdapter)
        // A null list is turned into an empty one, which clears the adapter.
        collectFlow(viewModel.events) { it, _ ->
            savedRecycleViewAdapter.items = it ?: emptyList()
        }
        // Each `dialogManager` call from here on is given a lambda that passes the dialog's
        // outcome straight to the matching view-model method.
        dialogManager.showDeleteAllDialog { viewModel.clearSelection() }
        dialogManager.showDeleteConfirmDialog { viewModel.toggleSelection(it) }
        savedRecycleViewAdapter.itemClickListener = ::onItemSelected
        dialogManager.showRenameDialog { savedLocationData, name -> viewModel.renameItem(savedLocationData, name) }
        dialogManager.showExportDialog { locationDataList, exporterType ->
            viewModel.moveItems(
                locationDataList,
                exporterType
            )
        }
        // An empty import result shows a short message and returns early. Any other result opens
        // the import-result dialog.
        collectFlow(viewModel.uiState) { it, _ ->
            if (it.isEmpty()) {
                showInfoMessage(getStringResource(R.string.noLocationsToImport, this@SavedFragment))
                return@collectFlow Unit
            }
            dialogManager.createImportResultDialog(it)
        }
        dialogManager.showImportConfirmDialog { measurements -> viewModel.setFolders(measurements) }
        // The first lambda opens the subscriptions screen. The second shows an ad and then runs
        // `SavedDataCallback` with this fragment, the dialog's bundle and the ad's result.
        dialogManager.showLockedFeatureDialog(
            { navigateSafely(R.id.navigation_subscriptions, billingHelper.purchaseExtras) },
            { bundle -> advertViewer.showAd(null, false, false) { SavedDataCallback(this, bundle).invoke(it) } })
        // The result key "SortDialog" matches the tag used when the sort dialog is shown in
        // `onMenuItemSelected`.
        BaseDialog.DialogHelper.setFragmentResultListener(this,
            "SortDialog",
            SortTypeResultHandler { viewModel.setSortType(it) })
        // Receives the filter set chosen on the filter screen, which is opened with the "filters"
        // argument in `onMenuItemSelected`.
        setFragmentResultListener(
            "FilterViewResult", FilterRestoreCallback {
                viewModel.setFilterSet(it)
            })
        // The title shows the size of the selection; for example, a set of 3 formats
        // `appliedNFilters` with 3.
        collectFlow(viewModel.selectionFlow) { it, _ ->
            viewDB.titleText.text = context?.getString(R.string.appliedNFilters, it.size)
        }
        // Runs last, so every listener above is already registered when navigation to the detail
        // screen happens.
        if (measurementsManager.state.savedMeasurement != null) navigateToDetailed()
    }

    override fun getViewModel(): SavedViewModel
        = requireNotNull(viewDB.viewModel)

    /**
     * The toolbar title becomes "-" when there is no saved measurement or its name is null.
     */
    fun navigateToDetailed() {
        navigateSafely(
            R.id.action_navigation_saved_to_navigation_saved_detailed,
            bundleOf("toolbarTitle" to (measurementsManager.state.savedMeasurement?.name
                ?: "-"))
        )
    }

    /**
     * Launched in a coroutine so the possible interstitial ad comes before the item menu is shown.
     */
    private fun onItemSelected(view: View, item: SavedMeasurementView) {
        lifecycleScope.launch {
            advertViewer.showInterstitialAdIfNeeded()
            dialogManager.showItemMenu(view, item)
        }
    }

    override fun getNavigationKey(): NavigationKey
        = NavigationKey.NavigationRequest("SavedView", R.menu.saved_menu, OrientationMode.Unlocked)

    override fun onMenuItemSelected(id: Int) {
        lifecycleScope.launch {
            advertViewer.showInterstitialAdIfNeeded()
            when (id) {
                R.id.numberOfFiltersReset -> {
                    FirebaseManager.log(FirebaseManager.EventType.CLICK, "ResetFiltersClick")
                    viewModel.setFilterSet(emptySet())
                }

                R.id.savedMenuRemoveAll -> {
                    FirebaseManager.log(FirebaseManager.EventType.CLICK, "RemoveAllClick")
                    dialogManager.createDeleteAllDialog()
                }

                R.id.savedMenuExportKml -> {
                    FirebaseManager.log(FirebaseManager.EventType.CLICK, "ExportAllDataClick")
                    // Without billing ready, export is replaced by a trip to the subscriptions
                    // screen.
                    if (!billingHelper.isBillingReady()) {
                        navigateSafely(
                            R.id.navigation_subscriptions,
                            billingHelper.purchaseExtras
                        )
                    } else {
                        // Exports every item currently listed, taking the `measurement` out of
                        // each view entry. If the list is null, an empty list is passed instead.
                        val list = viewModel.events.value?.map { it.measurement } ?: emptyList()
                        dialogManager.createExportDialog(list)
                    }
                }

                R.id.savedMenuImportKml -> {
                    FirebaseManager.log(FirebaseManager.EventType.CLICK, "ImportDataClick")
                    if (!billingHelper.isBillingReady()) {
                        navigateSafely(R.id.navigation_subscriptions, billingHelper.purchaseExtras)
                    } else runCatching {
                        importLauncher.launch(arrayOf("*/*"))
                    }
                }

                R.id.savedMenuSort -> {
                    FirebaseManager.log(FirebaseManager.EventType.CLICK, "SortDataClick")
                    // The current sort is sent as its position in `SortType.values()`, for example
                    // 2 for the third constant. `indexOf` gives -1 if the value is not one of the
                    // constants.
                    val bundle = bundleOf("currentSelection" to SortType.values().indexOf(viewModel.sortType.value))
                    if (isAdded) {
                        val fragmentManager = parentFragmentManager
                        // `viewLifecycleOwner` throws when the fragment has no view, so the
                        // fragment itself is used as the lifecycle owner in that case.
                        val owner = runCatching { viewLifecycleOwner }.getOrDefault(this@SavedFragment)
                        // Reuse an already shown sort dialog instead of stacking a new one
                        val existingDialog = fragmentManager.findFragmentByTag("SortDialog") as SortDialog?
                        if (existingDialog != null) {
                            // If a sort dialog with this tag already exists, it is shown again
                            // rather than adding a second one.
                            existingDialog.showDialog(fragmentManager, owner, "SortDialog")
                        } else {
                            // A new dialog is built through its no-argument constructor and given
                            // the current-selection bundle before it is shown.
                            SortDialog::class.java.getDeclaredConstructor().newInstance().apply {
                                arguments = bundle
                                showDialog(fragmentManager, owner, "SortDialog")
                            }
                        }
                    }
                }

                R.id.savedMenuFilter -> {
                    FirebaseManager.log(FirebaseManager.EventType.CLICK, "FilterDataClick")
                    // The current selection is passed as a list under "filters", so the filter
                    // screen opens with it.
                    navigateSafely(
                        R.id.action_navigation_saved_to_filterFragment,
                        bundleOf("filters" to viewModel.selectionFlow.value.toList())
                    )
                }
            }
        }
    }

}

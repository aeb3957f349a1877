/*
 * Drives a list of saved measurements: filter and sort choices live in state flows read from and
 * written back to the settings store, and are combined with the loaded measurements into the list
 * the screen observes. Rename, delete, import, reload and export run inside launchWithLoader and
 * report failures by emitting an error message. Importing is two-step: setPhotoUri only emits the
 * parsed entries, and setFolders later stores their measurements through the DataManager. The view
 * model is the DataManager's change listener between onReady and onCleanup, and it reloads on
 * create, on stop and on each change.
 */
package com.quanoria.android.apps.gps.tape.measure.ui.saved

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.quanoria.android.apps.gps.tape.measure.R
import app.ui.ext.combineThreeStates
import app.files.FileManager
import app.files.SettingsStore
import formatting.ExportFormatter
import formatting.MeasurementFormatter
import imaging.ImageSaver
import images.ImageExporter
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.Clock
import android.os.Bundle
import app.measure2.MeasurementConverter
import app.measure2.MeasurementMapper
import app.measure.SavedSummary as MeasurementSummaryState
import app.measure.SavedMeasurementWithSegmentsCompat as SavedMeasurementState
import app.measure.SavedMeasurementSummary
import app.measure.SavedMeasurementWithSegments
import app.measure.SearchFilter
import app.measure.SortType
import app.saved.loadMeasurements
import app.saved.SavedListCombiner
import app.measure.filter.SavedFilter
import app.measure.sort.SavedSorter
import app.saved.SavedViewModel
import sharing.IntentFactory as FileSharer
import sharing.ShareFilesConfigurator
import sharing.ShareIntentFactory
import app.cloud.sync.DataManager
import transmitter.ExportPipeline
import transmitter.LocationExporter.ExporterType
import transmitter.LocationExporter.SyncResult as ImportResult
import transmitter.MeasurementTransmitter
import kotlinx.coroutines.flow.StateFlow as x_2

/**
 * The data manager calls onChanged on this view model only while it is registered through onReady.
 */
@Suppress("DEPRECATION")
class SavedViewModelImpl(
    internal val dataManager: DataManager,
    private val localStorage: SettingsStore,
    private val fileManager: FileManager,
    shareIntentFactory: ShareIntentFactory,
    exportPipeline: ExportPipeline,
    mapper: MeasurementMapper,
    exportFormatter: ExportFormatter,
    imageExporter: ImageExporter
) : SavedViewModel(), DataManager.DataChangeListener {

    /**
     * Held under the IntentFactory type; moveItems casts it back to ShareIntentFactory to reach
     * the context it needs for the chooser.
     */
    private val shareIntentFactory: FileSharer = shareIntentFactory

    /**
     * This pipeline both parses imported files in setPhotoUri and supplies the exporter for
     * moveItems.
     */
    private val transmitter: MeasurementTransmitter = exportPipeline

    private val mapper: MeasurementConverter = mapper

    /** The list's filter, sorter and row mapper, which SavedListCombiner reads. */
    @JvmField val savedFilter = SavedFilter()

    @JvmField val savedSorter = SavedSorter()

    @JvmField val measurementMapper = mapper

    private val exportFormatter: MeasurementFormatter = exportFormatter

    private val imageExporter: ImageSaver = imageExporter

    /**
     * Read from localStorage.getCalibrations() and written back with setCalibrations in
     * setFilterSet, so the flow and the store hold the same filters.
     */
    private val filterState = MutableStateFlow(localStorage.getCalibrations())
    /**
     * Read from getMeasureMode() and written back with setUnitSystem in setSortType.
     */
    private val sortState = MutableStateFlow(localStorage.getMeasureMode())
    /**
     * It has no replay buffer, so an imported list emitted while nothing collects is lost.
     */
    private val uiState = MutableSharedFlow<List<SavedMeasurementState>>()
    /**
     * Starts as null, before any list is set; internal, so other code in the module can read or
     * set it.
     */
    internal val measurementsFlow = MutableStateFlow<List<SavedMeasurementWithSegments>?>(null)

    /**
     * Declared after the three flows it reads, because properties initialize in declaration order
     * and SavedListCombiner is handed this view model during construction.
     */
    private val listState = viewModelScope.combineThreeStates(
        measurementsFlow,
        sortState,
        filterState,
        SavedListCombiner(this)
    )

    /**
     * Exposed through getFilters; true while refresh runs.
     */
    private val isRefreshing = MutableStateFlow(false)

    override fun setPhotoUri(uri: Uri) {
        // A failing toInFile result or a null import result is thrown by getOrThrow or
        // requireNotNull, so runCatching routes both to the error message.
        launchWithLoader {
            runCatching {
                fileManager.toInFile(uri).getOrThrow().let {
                    requireNotNull(transmitter.importFromFile(it))
                }
            }.fold(
                onSuccess = { list ->
                    uiState.emit(
                        list.map { entry ->
                            SavedMeasurementState(
                                (entry as? ImportResult.Success)?.measurement
                            )
                        }
                    )
                }, onFailure = {
                    emitError(getString(R.string.failedToImportFile), it)
                }
            )
        }
    }

    override fun setFolders(measurements: List<SavedMeasurementState>) {
        launchWithLoader {
            // mapNotNullTo drops the empty states left by failed entries, so only parsed
            // measurements are created.
            dataManager.create(measurements.mapNotNullTo(ArrayList()) { it.measurement })
            dataEvents.emit(getString(R.string.importedData))
        }
    }

    override fun getFilters() = isRefreshing

    override fun refresh() {
        // Uses viewModelScope directly, so the loader is not shown; progress is signalled by
        // isRefreshing instead.
        viewModelScope.launch {
            isRefreshing.value = true
            // sync() may return null, in which case nothing is reported.
            dataManager.sync()?.onFailure {
                emitError(context.getString(R.string.failedToSyncData), it)
            }
            // Keeps isRefreshing true for 100 ms after sync returns, even when it returns at once.
            delay(100)
            isRefreshing.value = false
        }
    }

    override fun setFilterSet(filters: Set<SearchFilter>) {
        filterState.update { filters }
        localStorage.setCalibrations(filters)
    }

    override fun renameItem(measurement: MeasurementSummaryState, name: String?) {
        launchWithLoader {
            dataManager.update(
                measurement.renamed(name)
            ).onFailure {
                emitError(getString(R.string.failedToUpdateData), it)
            }
        }
    }

    override fun setSortType(sortType: SortType) {
        sortState.update { sortType }
        localStorage.setUnitSystem(sortType)
    }

    override fun onCreate() {
        launchWithLoader { loadMeasurements() }
    }

    override fun onReady() {
        // Must be paired with onCleanup, otherwise the data manager keeps a reference to this view
        // model.
        dataManager.addListener(this)
    }

    override fun onStop() {
        launchWithLoader { loadMeasurements() }
    }

    override fun onCleanup() {
        dataManager.removeListener(this)
    }

    override fun clearSelection() {
        launchWithLoader {
            dataManager.pullChanges().onFailure {
                emitError(getString(R.string.failedToRemoveData), it)
            }
        }
    }


    override fun toggleSelection(savedMeasurement: MeasurementSummaryState) {
        launchWithLoader {
            dataManager.deleteOne(
                savedMeasurement
            ).onFailure {
                emitError(getString(R.string.failedToRemoveData), it)
            }
        }
    }

    override fun moveItems(
        measurements: List<MeasurementSummaryState>,
        exporterType: ExporterType
    ) {
        launchWithLoader {
            // Each summary is looked up in the data manager to get the full measurement with
            // segments to export.
            val items = measurements.map {
                dataManager.find(it)
            }

            val exporter = transmitter.getExporter(exporterType)

            runCatching {
                // A single item names the file by its own creation date; zero or several items use
                // the current time.
                fileManager.createTimestampedFile(
                    if (items.size == 1) items.first().createDate else Clock.System.now(),
                    exporter.formatName
                ).getOrThrow().also {
                    // Runs inside runCatching, so an export exception becomes the
                    // failedToExportFile message, like a failed file creation.
                    exporter.exportToFile(it, items)
                }
            }.fold(
                onSuccess = { outFile ->
                    // The share dialog needs the context held by the concrete factory.
                    val factory = shareIntentFactory as ShareIntentFactory
                    val context = factory.context
                    val configurator = ShareFilesConfigurator(
                        listOf(outFile),
                        "*/*",
                        context.getString(R.string.measurements),
                        factory
                    )
                    val intent = Intent().also { configurator(it) }

                    val chooser = Intent.createChooser(intent, context.getString(R.string.chooser))
                    progressEvents.emit(chooser)
                }, onFailure = {
                    emitError(getString(R.string.failedToExportFile), it)
                }
            )
        }
    }

    override fun getSortType(): x_2<SortType> = sortState

    override fun getFilterSet(): x_2<Set<SearchFilter>> = filterState

    override fun getImportedMeasurements(): MutableSharedFlow<List<SavedMeasurementState>> = uiState

    override fun getMeasurements() = listState

    /** The stored measurements changed: the list is read again. */
    override fun onChanged() {
        launchWithLoader { loadMeasurements() }
    }

    /** Items unlocked by a rewarded advert, as the locked-feature dialog's bundle. */
    val rewardedItems = MutableSharedFlow<Bundle>()

    /**
     * rewardedItems has no replay buffer, so the bundle reaches only collectors active at that
     * moment.
     */
    override fun onRewardEarned(bundle: Bundle) {
        rewardedItems mEmit bundle
    }
}

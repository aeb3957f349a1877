/*
 * Defines the saved screen's view-model contract. It offers flows of sort type, filters and
 * measurements for the screen to observe, plus commands for sorting, filtering, selection, moving,
 * renaming, import and rewards. The getUiState, getSelectionFlow and getEvents getters only return
 * another abstract flow, so subclasses implement just the underlying one.
 */
package app.saved;

import android.net.Uri;

import transmitter.LocationExporter;
import app.measure.SavedMeasurementWithSegmentsCompat;
import app.measure.SavedSummary;
import app.measure.SearchFilter;
import app.measure.SortType;

import app.navigation.BaseViewModel;

import java.util.List;
import java.util.Set;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import model.SavedMeasurementView;
import android.os.Bundle;

public abstract class SavedViewModel extends BaseViewModel {

    public abstract StateFlow<SortType> getSortType();

    public SharedFlow<List<SavedMeasurementWithSegmentsCompat>> getUiState() { return getImportedMeasurements(); }

    public abstract StateFlow<Boolean> getFilters();

    public StateFlow<Set<SearchFilter>> getSelectionFlow() { return getFilterSet(); }

    public StateFlow<List<SavedMeasurementView>> getEvents() { return getMeasurements(); }

    public abstract void refresh();

    public abstract void setFolders(List<app.measure.SavedMeasurementWithSegmentsCompat> folders);

    public abstract void setSortType(SortType sortType);

    public abstract void setPhotoUri(Uri photoUri);

    public abstract void setFilterSet(Set<? extends SearchFilter> filterSet);

    public abstract void clearSelection();

    public abstract void toggleSelection(SavedSummary item);

    public abstract void moveItems(List<? extends SavedSummary> items, LocationExporter.ExporterType targetFolder);

    public abstract void renameItem(SavedSummary item, String name);

    public abstract StateFlow<Set<SearchFilter>> getFilterSet();

    public abstract SharedFlow<List<SavedMeasurementWithSegmentsCompat>> getImportedMeasurements();

    public abstract StateFlow getMeasurements();

    /**
     * Each file the document picker returned is imported on its own.
     */
    public void importFiles(List<Uri> uris) {
        for (Uri uri : uris) {
            // Calls run in list order, once per Uri, and an empty list does nothing.
            setPhotoUri(uri);
        }
    }

    public abstract void onRewardEarned(Bundle bundle);
}

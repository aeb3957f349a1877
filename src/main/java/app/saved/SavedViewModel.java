package app.saved;

import android.net.Uri;

import app.export.Exporter;
import app.measure.SavedMeasurementWithSegmentsCompat;
import app.measure.SavedSummary;
import app.measure.SearchFilter;
import app.measure.SortType;

import app.navigation.BaseViewModel;

import java.util.List;
import java.util.Set;

import uh.c0_2;
import uh.k0_2;
import uh.x_2;
import uh.z_2;

/**
 * Contract for the saved-list screen: getters expose state and events to observe, the other
 * methods are user actions.
 */
public abstract class SavedViewModel extends BaseViewModel {

    public abstract x_2 getItemsFlow();

    public abstract c0_2 getUiState();

    public abstract k0_2 getFilters();

    public abstract x_2 getSelectionFlow();

    public abstract z_2 getEvents();

    public abstract void refresh();

    /**
     * Takes the full folder list, not a single folder.
     */
    public abstract void setFolders(List<app.measure.SavedMeasurementWithSegmentsCompat> folders);

    public abstract void setSortType(SortType sortType);

    public abstract void setPhotoUri(Uri photoUri);

    public abstract void setFilterSet(Set<? extends SearchFilter> filterSet);

    public abstract void clearSelection();

    public abstract void toggleSelection(SavedSummary item);

    /**
     * The target folder is given as an Exporter.ExporterType value.
     */
    public abstract void moveItems(List<? extends SavedSummary> items, Exporter.ExporterType targetFolder);

    public abstract void renameItem(SavedSummary item, String name);
}

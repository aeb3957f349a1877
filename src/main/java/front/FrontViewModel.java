/*
 * Abstract contract for the front screen's view model. It has mutators for mode, filter, selection
 * and reset, plus flows the UI collects.
 */
package front;

import app.measure.FrontMode;
import app.measure.Segment;
import app.navigation.BaseViewModel;
import app.location.LatLng2;
import model.EndLocationState;
import model.ValueModel;

import java.util.List;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class FrontViewModel extends BaseViewModel {
    public abstract void reset();

    public abstract void setMapMode(FrontMode mode);

    public abstract void setFilter(String filter);

    public abstract void clearSelection();

    public abstract void setSelectedReading(Segment segment);

    /**
     * A shared flow of Unit events, with no current value, unlike the StateFlow getters that
     * always hold one.
     */
    public abstract MutableSharedFlow<kotlin.Unit> getEvents();

    public abstract StateFlow<List<EndLocationState>> getSegmentItems();

    public abstract StateFlow<LatLng2> getSettings();

    public abstract StateFlow<ValueModel> getSessions();

    public abstract StateFlow<Boolean> getMeasurements();

    /**
     * Exposed as a MutableStateFlow, so holders can write the mode directly as well as through
     * setMapMode.
     */
    public abstract MutableStateFlow<FrontMode> getUiState();
}

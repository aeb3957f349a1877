/*
 * Abstract compass view model that exposes the screen data and the heading as read-only
 * StateFlows, and the rounded sensor orientation as a MutableStateFlow that callers can write.
 */
package compass2;

import app.navigation.BaseViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.model.RoundedOrientation;

public abstract class CompassViewModel extends BaseViewModel {
    public abstract StateFlow<CompassDataView> getCompassData();

    public abstract MutableStateFlow<RoundedOrientation> getSensorState();

    public abstract StateFlow<Double> getHeadingFlow();
}

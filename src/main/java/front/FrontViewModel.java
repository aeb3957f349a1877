package front;

import app.measure.FrontMode;
import app.measure.Segment;
import app.navigation.BaseViewModel;

import uh.c0_2;
import uh.k0_2;
import uh.x_2;
import uh.z_2;

/**
 * Contract for the front screen; FrontToggleListener calls setMapMode with the checked mode, and
 * implementations supply the getter streams.
 */
public abstract class FrontViewModel extends BaseViewModel {
    public abstract void reset();

    public abstract void setMapMode(FrontMode mode);

    public abstract void setFilter(String filter);

    public abstract void clearSelection();

    public abstract void setSelectedReading(Segment segment);

    public abstract c0_2 getEvents();

    public abstract z_2 getErrors();

    public abstract x_2 getSettings();

    public abstract z_2 getSessions();

    public abstract z_2 getMeasurements();

    public abstract k0_2 getUiState();
}

package compass2;

import app.navigation.BaseViewModel;

import uh.k0_2;
import uh.z_2;

/**
 * Compass screen state: compass data, sensor state and heading, each supplied by a subclass.
 */
public abstract class CompassViewModel extends BaseViewModel {
    public abstract z_2 getCompassData();

    public abstract k0_2 getSensorState();

    public abstract z_2 getHeadingFlow();
}

package evmelin;

import app.navigation.BaseViewModel;

import uh.k0_2;
import uh.z_2;

/**
 * Subclasses supply both dispatchers and the main scope.
 */
public abstract class EvmeLinViewModelBase extends BaseViewModel {
    public abstract z_2 getIoDispatcher();

    public abstract k0_2 getMainScope();

    public abstract z_2 getDefaultScope();

}

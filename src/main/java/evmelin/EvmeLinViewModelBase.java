/*
 * Abstract view model with three StateFlows for subclasses to supply: one typed as
 * LocationReader.ReaderState and two untyped.
 */
package evmelin;

import app.navigation.BaseViewModel;

import app.location2.LocationReader;
import kotlinx.coroutines.flow.StateFlow;

public abstract class EvmeLinViewModelBase extends BaseViewModel {
    public abstract StateFlow<LocationReader.ReaderState> getIoDispatcher();

    public abstract StateFlow getMainScope();

    public abstract StateFlow getDefaultScope();

}

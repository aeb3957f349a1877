/*
 * Binds the map controls layout to a MapSnapshotViewModel; its one bound property shows
 * loadingView while the loaderState flow holds true and hides it otherwise. setViewModel, flow
 * emissions arriving through onFieldChange, and invalidateAll each set a bit in mDirtyFlags and
 * request a rebind. Bit 0x1 marks a loaderState change, 0x2 a new view model and 0x4 a full
 * invalidation. executeBindings then takes and clears those bits under the object lock,
 * re-registers the loaderState flow and applies the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.location3.MapSnapshotViewModel;
import app.navigation.BaseViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import kotlinx.coroutines.flow.StateFlow;

public final class MapControlsBinding extends AbstractMapControlsBinding  {

    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 holds the root layout,
     * which is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 1);
        sViewsWithIds.put(R.id.mapView, 2);
        sViewsWithIds.put(R.id.mapTypeButton, 3);
        sViewsWithIds.put(R.id.currentLocationButton, 4);
        sViewsWithIds.put(R.id.allLocationsButton, 5);
        sViewsWithIds.put(R.id.sosButton, 6);
        sViewsWithIds.put(R.id.screenshotButton, 7);
    }

    /**
     * Starts with every bit set so hasPendingBindings reports true until the constructor narrows
     * it to 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public MapControlsBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 plus the seven ids listed above at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private MapControlsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
        (android.widget.ImageButton) bindings[5]
        ,(android.widget.ImageButton) bindings[4]
        ,(android.view.View) bindings[1]
        ,(android.widget.ImageButton) bindings[3]
        ,(com.google.android.gms.maps.MapView) bindings[2]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        ,(android.widget.ImageButton) bindings[7]
        ,(android.widget.ImageButton) bindings[6]
        );
        // Clears the tag the root carried for mapBindings, then tags the root view with this
        // binding so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 forces the first executeBindings pass to read the view model and set the
                // visibility even though nothing has changed yet.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(MapSnapshotViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners for id 2 hear of the replaced model; requestRebind then defers the actual view
        // update to executeBindings.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the loaderState flow registered in executeBindings, is tracked;
        // returning true makes the base class request a rebind, while false ignores the change.
        switch (localFieldId) {
        case 0 :
            StateFlow viewModelLoaderState = (StateFlow) object;
            // field id 0 stands for all properties
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a change arriving while the views are updated sets a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoaderState = null;
        StateFlow viewModelLoaderState1 = null;
        boolean viewModelLoaderStateGetValue = false;
        int viewModelLoaderStateGetValueViewVISIBLEViewGONE = 0;
        BaseViewModel baseBindingViewModel = mViewModel;

        // Mask 0x7 covers all three bits, so any change rereads the flow. With no view model the
        // flow is null, the registration is dropped, safeUnbox turns null into false and the view
        // is hidden.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (baseBindingViewModel != null) {
                        // read baseBindingViewModel.loaderState
                        viewModelLoaderState1 = baseBindingViewModel.loaderState;
                    }
                    // Re-registering under id 0 moves the observer from a previous view model's
                    // flow to the current one.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoaderState1);


                    if (viewModelLoaderState1 != null) {
                        // read baseBindingViewModel.loaderState.getValue()
                        viewModelLoaderState = (java.lang.Boolean) viewModelLoaderState1.getValue();
                    }


                    viewModelLoaderStateGetValue = ViewDataBinding.safeUnbox(viewModelLoaderState);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelLoaderStateGetValue) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read baseBindingViewModel.loaderState.getValue() ? View.VISIBLE : View.GONE
                    viewModelLoaderStateGetValueViewVISIBLEViewGONE = viewModelLoaderStateGetValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingView.setVisibility(viewModelLoaderStateGetValueViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through this generic path, so callers must use setViewModel.
        return false;
    }
}

/*
 * Shows or hides a loading view from the loading flow of a MapState, using the same deferred
 * scheme as the other bindings. setViewModel and flow emissions OR bits into mDirtyFlags and
 * request a rebind, and executeBindings consumes those bits. Only the loading view changes with
 * data; the map, buttons, list and displacement text are only looked up and kept as fields. The
 * flow is registered inside executeBindings, so emissions are observed only after a pass has run
 * with a state set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import app.saved2.MapState;
import kotlinx.coroutines.flow.StateFlow;
import app.navigation.BaseViewModel;

public final class MapBindingImpl extends MapBinding {

    /**
     * Maps view ids to slots in the 13-slot bindings array; slots 2, 9 and 10 are found but not
     * passed on to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.loadingView, 1);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.mainGuideline, 2);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.mapView, 3);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.mapTypeButton, 4);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.currentLocationButton, 5);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.allLocationsButton, 6);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.sosButton, 7);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.screenshotButton, 8);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.totalDisplacementContainer, 9);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.totalDisplacementTitle, 10);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.totalDisplacement, 11);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.segmentsList, 12);
    }
    // Bit 0: loading flow; bit 1: state; bit 2: full rebind.
    public long mDirtyFlags = -1L;

    public MapBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private MapBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (ImageButton) bindings[6],
                (ImageButton) bindings[5],
                (View) bindings[1],
                (ImageButton) bindings[4],
                (MapView) bindings[3],
                (ConstraintLayout) bindings[0],
                (ImageButton) bindings[8],
                (RecyclerView) bindings[12],
                (ImageButton) bindings[7],
                (TextView) bindings[11]);
        this.mRootLayout.setTag(null);
        view.setTag(com.quanoria.android.apps.gps.tape.measure.R.id.dataBinding, this);
        synchronized(this) {
            // Replaces -1 with the full-rebind bit 0x4, so the first pass registers the loading
            // flow and sets the loading view.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Only field 0, the loading flow, is registered. An event id of 0 marks bit 0x1 and returns
     * true so the library requests a rebind; any other event is ignored.
     */
    protected final boolean onFieldChange(int fieldId, Object viewModel, int eventId) {
        switch (fieldId) {
            case 0:
                if (eventId == 0) {
                    synchronized(this) {
                        this.mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setViewModel(MapState state) {
        // Bit 0x2 lies inside the 0x7 mask, so a new state re-reads and re-registers the loading
        // flow on the next pass.
        this.mState = state;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The state is read as a BaseViewModel, the type through which loaderState is reached.
        final BaseViewModel viewModel = this.mState;
        int loadingVisibility = 0;
        // Any of the three bits triggers the same work, since there is only one flow and one view.
        if ((dirtyFlags & 0x7L) != 0) {
            StateFlow viewModelLoading = null;
            if (viewModel != null) {
                viewModelLoading = viewModel.loaderState;
            }
            // Replaces the registration under field id 0 with the current flow; a null state
            // leaves no flow observed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoading);
            // A null state, flow or value unboxes to false, which hides the view.
            boolean isLoading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // loadingVisibility starts at 0 (View.VISIBLE) and switches to GONE only when not
            // loading: a value of true leaves the view VISIBLE, while false or null gives GONE.
            if (!isLoading) {
                loadingVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mLoadingView.setVisibility(loadingVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Resets the pending bits to 0x4 alone, which still falls inside 0x7 and forces a full
            // pass.
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; the state is set only through setViewModel.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}

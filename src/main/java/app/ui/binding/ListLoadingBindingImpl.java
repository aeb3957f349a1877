/*
 * Shows or hides the loading view from the view model's loader state. setViewModel or a state-flow
 * emission sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags under the lock, re-registers the observer on the current flow, reads its Boolean value
 * and sets the visibility. The flags are shared between the calling thread and the rebind, so each
 * read or write of them is synchronized.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

public final class ListLoadingBindingImpl extends ListLoadingBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.loadingView, 1);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.recyclerView, 2);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.failureButton, 3);
    }

    /**
     * Bit 0x1 is a loader state change, 0x2 a new view model and 0x4 a full invalidation;
     * executeBindings acts when any of the three is set.
     */
    public long mDirtyFlags = -1L;

    public ListLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots are allocated: the root layout at 0, then loadingView, recyclerView and
        // failureButton at 1 to 3 as mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
        // Variable id 2 is the view model; any other id is refused with false.
        if (variableId == 2) {
            setViewModel((billing2.BillingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loader state flow registered in executeBindings; no other field is
        // watched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoaderState((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoaderState(kotlinx.coroutines.flow.StateFlow ViewModelLoaderState, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the flag; other ids return false and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(billing2.BillingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged lets outer bindings that read this variable refresh, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during the bind sets new bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        billing2.BillingViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoaderState = false;
        java.lang.Boolean viewModelLoaderStateGetValue = null;
        kotlinx.coroutines.flow.MutableStateFlow viewModelLoaderState = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelLoaderState = viewModel.loaderState;
                }
                // Registration runs even when the flow is null, which moves the observer off any
                // earlier model's flow.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoaderState);

                if (viewModelLoaderState != null) {
                    viewModelLoaderStateGetValue = (java.lang.Boolean) viewModelLoaderState.getValue();
                }
                // safeUnbox turns a null value, from a missing model or flow, into false, so the
                // loading view is then hidden.
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoaderState = safeUnbox(viewModelLoaderStateGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoaderState) {
                        // Bits 0x8 and 0x10 record which branch was taken; nothing later in this
                        // method reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        int viewModelLoaderStateLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // For example, a loader state of true gives View.VISIBLE, while false or null gives
            // View.GONE, which removes the view from the layout.
            viewModelLoaderStateLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelLoaderState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.loadingView.setVisibility(viewModelLoaderStateLoadingViewVISIBLEViewGONE);
        }
    }
}

/*
 * Concrete binding for fragment_filter that shows or hides the loading view according to the view
 * model's loaderState flow. setViewModel, a flow emission arriving through onFieldChange, and
 * invalidateAll each set a dirty bit and request a rebind. executeBindings then takes a snapshot
 * of the bits and clears them, re-registers the flow from the current view model and applies the
 * visibility. Bit 1 means the flow changed, bit 2 means a new view model and bit 4 means a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.navigation.BaseViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import filter.FilterViewModelBase;

import kotlinx.coroutines.flow.StateFlow;


public final class MeasureFormBindingImpl extends MeasureFormBinding {
    public long dirtyFlags = -1L;

    /**
     * Maps layout ids to slots 1 to 24 of the mapBindings array. Slot 0 is the root.
     */
    public static final SparseIntArray idToViewMap;
    static {
        SparseIntArray viewsMap = new SparseIntArray();
        idToViewMap = viewsMap;
        viewsMap.put(R.id.loadingView, 1);
        viewsMap.put(R.id.rootScrollView, 2);
        viewsMap.put(R.id.nestedRootContainer, 3);
        viewsMap.put(R.id.searchTitle, 4);
        viewsMap.put(R.id.searchContainer, 5);
        viewsMap.put(R.id.search, 6);
        viewsMap.put(R.id.displacementTitle, 7);
        viewsMap.put(R.id.displacementFromContainer, 8);
        viewsMap.put(R.id.displacementFrom, 9);
        viewsMap.put(R.id.displacementSeparator, 10);
        viewsMap.put(R.id.displacementToContainer, 11);
        viewsMap.put(R.id.displacementTo, 12);
        viewsMap.put(R.id.numberOfSegmentsTitle, 13);
        viewsMap.put(R.id.numberOfSegmentsFromContainer, 14);
        viewsMap.put(R.id.numberOfSegmentsFrom, 15);
        viewsMap.put(R.id.numberOfSegmentsSeparator, 16);
        viewsMap.put(R.id.numberOfSegmentsToContainer, 17);
        viewsMap.put(R.id.numberOfSegmentsTo, 18);
        viewsMap.put(R.id.dateTitle, 19);
        viewsMap.put(R.id.dateFrom, 20);
        viewsMap.put(R.id.dateSeparator, 21);
        viewsMap.put(R.id.dateTo, 22);
        viewsMap.put(R.id.dateResetButton, 23);
        viewsMap.put(R.id.showResultsButton, 24);
    }

    public MeasureFormBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root, 25, null, idToViewMap));
    }

    private MeasureFormBindingImpl(DataBindingComponent component, View root,
                                   Object[] bindings) {
        // Only thirteen slots reach the base class. The search and date titles, the containers,
        // the separators and the scroll containers are mapped but not kept.
        super(component, root, (MaterialButton) bindings[20], (MaterialButton) bindings[23], (MaterialButton) bindings[22], (TextInputEditText) bindings[9], (MaterialTextView) bindings[7], (TextInputEditText) bindings[12], (View) bindings[1], (TextInputEditText) bindings[15], (MaterialTextView) bindings[13], (TextInputEditText) bindings[18], (ConstraintLayout) bindings[0], (TextInputEditText) bindings[6], (MaterialButton) bindings[24]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 4 forces the first executeBindings to run the full pass, even before a view
            // model is set.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldInner, int bindingInner) {
        boolean handled = false;
        // Slot 0 is the only registered field, and it holds the loaderState flow.
        if (localFieldId != 0) {
            return false;
        }
        // Any change of the loader state invalidates the loading view
        if (bindingInner == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0b1;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites the bits instead of ORing them, because bit 4 alone triggers the
            // same full pass as any other bit.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always returns false, so a generic variable set never reaches setViewModel. The view
        // model must be set through setViewModel directly.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so changes that arrive during the pass
            // set fresh bits for the next rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseViewModel baseViewModel = this.viewModel;
        boolean loadingviewmodel2 = false;
        int _loadingview = 0;
        long dirtyFlagsOrInvalidated = dirtyFlags & 0b111;
        if (dirtyFlagsOrInvalidated != 0L) {
            StateFlow loadingviewmodel3 = null;
            if (baseViewModel != null) {
                loadingviewmodel3 = baseViewModel.loaderState;
            }
            // Moves the slot-0 observer to the current flow and drops the flow of any earlier view
            // model. A null flow only unregisters.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loadingviewmodel3);

            // A missing view model, flow or value unboxes to false.
            boolean booleanviewmodelviewmodel = ViewDataBinding.safeUnbox(loadingviewmodel3 != null ? (Boolean) loadingviewmodel3.getValue() : null);
            if (dirtyFlagsOrInvalidated != 0L) {
                dirtyFlags |= booleanviewmodelviewmodel ? 0b10000L : 0b1000L;
            }

            loadingviewmodel2 = booleanviewmodelviewmodel;
            // 0 is View.VISIBLE and 8 is View.GONE, so a loading value of true shows the view and
            // false hides it. Example: setViewModel with loaderState false leaves dirty at 2.
            // Since 2 & 7 is nonzero, the pass runs and the divider becomes GONE.
            _loadingview = loadingviewmodel2 ? 0 : 8;
        }

        if ((dirtyFlags & 7) != 0L) {
            this.divider.setVisibility(_loadingview);
        }
    }

    @Override
    public void setViewModel(FilterViewModelBase value) {
        this.viewModel = value;
        synchronized(this) {
            // Bit 2 records the new view model. notifyPropertyChanged(2) informs property
            // listeners, and requestRebind schedules executeBindings.
            this.dirtyFlags |= 0b10;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
}

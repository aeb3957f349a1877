/*
 * Drives the visibility of a saved-list screen's views from three state flows of a SavedViewModel:
 * a loading flag, a selection set and a list. Setting the view model or receiving a flow emission
 * only ORs bits into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock, re-registers each flow it reads, and updates only the views whose
 * bits were set. Flow emissions reach onFieldChange under the field ids 0, 1 and 2 that
 * executeBindings registers, so a flow is observed only after a pass has run with the view model
 * present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import app.saved.SavedViewModel;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;
import java.util.Set;

public final class FilterListBindingImpl extends AbstractSegmentsListBinding {

    /**
     * Maps each view id to its slot in the bindings array filled by mapBindings; the slots not
     * listed here (0 to 2) are filled from the layout's own tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.emptyView, 3);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.loadingView, 4);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.swipeLayout, 5);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.numberOfFilters, 6);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.numberOfFiltersReset, 7);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.recyclerView, 8);
    }
    // Bits 0-2: loading, selection and list flows; bit 3: view model; bit 4: full rebind.
    public long mDirtyFlags = -1L;

    public FilterListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated view tree and fills a 9-slot array, with one slot per
        // root, tagged view or id listed in sViewsWithIds; the private constructor then casts each
        // slot to its view type.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private FilterListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order of the casts must match the base constructor's parameters; a slot holding
        // another view type fails here with ClassCastException.
        super(bindingComponent, view,
                (View) bindings[3],
                (View) bindings[4],
                (ConstraintLayout) bindings[1],
                (MaterialTextView) bindings[6],
                (ConstraintLayout) bindings[2],
                (MaterialButton) bindings[7],
                (RecyclerView) bindings[8],
                (ConstraintLayout) bindings[0],
                (SwipeRefreshLayout) bindings[5]);
        // Clears the tags that mapBindings used to locate these views.
        this.toolbarLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the library can find
        // the binding from the view.
        view.setTag(com.quanoria.android.apps.gps.tape.measure.R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the initial -1 with the full-rebind bit 0x10 alone, so the first
            // executeBindings reads every flow; requestRebind schedules that pass rather than
            // running it here.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Called when a registered flow emits: field 0 is the loading flow, 1 the selection flow and 2
     * the list flow. Only event id 0 marks a bit, and returning true makes the library request a
     * rebind, while false ignores the change.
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
            case 1:
                return onChangeViewModelSelectionFlow(eventId);
            case 2:
                return onChangeViewModelIsListEmpty(eventId);
        }
        return false;
    }

    @Override
    public final void setViewModel(SavedViewModel viewModel) {
        // Bit 0x8 lies inside all three masks in executeBindings, so a new model re-reads and
        // re-registers every flow on the next pass; notifyPropertyChanged tells property listeners
        // that variable id 2 changed.
        this.mViewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Marks bit 0x2 for a selection-flow event with id 0; the argument is the event id passed on
     * by onFieldChange.
     */
    public final boolean onChangeViewModelSelectionFlow(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Marks bit 0x4 for a list-flow event with id 0; the argument is the event id passed on by
     * onFieldChange.
     */
    public final boolean onChangeViewModelIsListEmpty(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the pending bits in one locked step, so a bit set while this pass runs is
     * kept for the next pass; the rest works on the local copy.
     */
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SavedViewModel viewModel = this.mViewModel;
        int emptyStateVisibility = 0;
        List items = null;
        int headerVisibility;
        int contentVisibility;
        boolean hasItems;
        // Each mask combines one flow's bit with the model bit 0x8 and the full-rebind bit 0x10:
        // 0x19 for loading, 0x1a for selection, 0x1c for the list. Example: a lone selection
        // emission sets 0x2, so only the second block runs and only contentLayout is updated.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loaderState;
                }
                // Registers this binding on the current loading flow under field id 0, replacing
                // any earlier registration; with a null model the flow is null and no loading flow
                // is observed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoading);
                // safeUnbox turns a null value into false, so a missing flow or a null value hides
                // the header.
                boolean isLoading = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                headerVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
            else {
                // This default is never applied, because headerView is only updated under the same
                // 0x19 mask.
                headerVisibility = 0;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                StateFlow vmSelectionFlow = null;
                if (viewModel != null) {
                    vmSelectionFlow = viewModel.getSelectionFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, vmSelectionFlow);
                Set selection = null;
                if (vmSelectionFlow != null) {
                    selection = (Set) vmSelectionFlow.getValue();
                }
                // A null or empty selection counts as no selection: a set {a} makes contentLayout
                // VISIBLE, while {} makes it GONE.
                boolean hasSelection = (selection != null ? selection.size() : 0) > 0;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (hasSelection) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                contentVisibility = hasSelection ? View.VISIBLE : View.GONE;
            }
            else {
                contentVisibility = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow vmEventsFlow = null;
                if (viewModel != null) {
                    vmEventsFlow = viewModel.getEvents();
                }
                // Registering under field id 2 routes later list emissions to onFieldChange case
                // 2.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmEventsFlow);
                if (vmEventsFlow != null) {
                    items = (List) vmEventsFlow.getValue();
                }
                // hasItems only means that the list value is non-null, so an empty list still
                // counts; it decides whether bit 0x400 is set below.
                hasItems = items != null;
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (hasItems) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            else {
                hasItems = false;
            }
        }
        else {
            headerVisibility = 0;
            hasItems = false;
            contentVisibility = 0;
        }
        // The empty state only depends on the list's contents once the list is known.
        int emptyListVisibility;
        // Bit 0x400 is set only when this pass read a non-null list, so emptiness is checked only
        // then; otherwise hasItems is false and emptyListVisibility is not used.
        if ((dirtyFlags & 0x400L) != 0) {
            boolean isEmpty = items != null ? items.isEmpty() : false;
            if ((dirtyFlags & 0x400L) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            emptyListVisibility = isEmpty ? View.VISIBLE : View.GONE;
        }
        else {
            emptyListVisibility = 0;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Traced cases: a null list gives GONE; [] gives hasItems true and isEmpty true, so
            // VISIBLE; a one-element list gives GONE.
            emptyStateVisibility = hasItems ? emptyListVisibility : View.GONE;
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Each view is touched only under its own mask, so a pass started by one flow leaves
            // the other views as they were.
            this.emptyStateView.setVisibility(emptyStateVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.headerView.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 0x10, which lies in every mask, forcing the next pass
            // to re-read all three flows and set all three views.
            this.mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the view model can be set only through setViewModel.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, that is, between a change and the next
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }
}

/*
 * Keeps one text view in step with the view model's summary flow. setViewModel or an emission from
 * that flow sets dirty bits and requests a rebind. executeBindings clears the bits under the lock,
 * re-registers the observer on the model's current summary flow and writes the flow's String value
 * with TextViewBindingAdapter.setText. The other views are only looked up and exposed for outside
 * code to set up.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

public final class PaywallBindingImpl extends PaywallBinding {

    /**
     * Slots 2 to 6 are looked up by id. Slot 0 is the root layout, and slot 1, which is not listed
     * here, supplies the title field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.topIcon, 2);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.title, 3);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.description, 4);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.recyclerView, 5);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.buyButton, 6);
    }

    /**
     * Bit 0x1 is a summary change, 0x2 a new view model and 0x4 a full invalidation; the bind runs
     * when any of them is set.
     */
    public long mDirtyFlags = -1L;

    public PaywallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PaywallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // the view with R.id.title has no field; only its type is checked
        com.google.android.material.textview.MaterialTextView titleView = (com.google.android.material.textview.MaterialTextView) bindings[3];
        // Clearing the tags removes the layout's binding tags from these views once they have been
        // mapped.
        title.setTag(null);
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
        // Variable id 2 is the view model; other ids return false.
        if (variableId == 2) {
            setViewModel((billing3.BillingViewModelBase) variable);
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSummary((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSummary(kotlinx.coroutines.flow.StateFlow ViewModelSummary, int fieldId) {
        // Only fieldId 0, meaning the flow's value changed, sets the flag, and the true result
        // requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(billing3.BillingViewModelBase ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Outer bindings that read this variable are notified before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means that changes arriving mid-bind leave fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        billing3.BillingViewModelBase viewModel = mViewModel;
        java.lang.String viewModelSummary = null;
        kotlinx.coroutines.flow.StateFlow viewModelSummaryFlag = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelSummaryFlag = viewModel.getSummary();
                }
                // Registering with a null flow drops any observer left on an earlier model's
                // summary.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSummaryFlag);

                if (viewModelSummaryFlag != null) {
                    viewModelSummary = (java.lang.String) viewModelSummaryFlag.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The title field, taken from slot 1, receives the summary; with no model or no flow,
            // the value passed is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelSummary);
        }
    }
}

package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;

import databinding.c_2;
import databinding.f_2;
import databinding.i_2;

public final class PaywallBindingImpl extends PaywallBinding {

    /**
     * Slot 0 is the root and slot 1 has no id here, yet the title field is read from it. The view
     * with R.id.title is slot 3. The array size below is 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.topIcon, 2);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.title, 3);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.description, 4);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.recyclerView, 5);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.buyButton, 6);
    }

    public long mDirtyFlags = -1L;

    public PaywallBindingImpl(c_2 bindingComponent, View root) {
        this(bindingComponent, root, f_2.B(root, 7, sViewsWithIds));
    }

    private PaywallBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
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
        title.setTag(null);
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Initial full-bind bit, so the first pass of w() writes the summary, null if no model
            // is set yet.
            mDirtyFlags = 0x4L;
        }
        E();
    }

    @Override
    public final boolean y() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean C(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSummary((uh.j0_2) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 on the summary sets bit 0x1. Other ids are ignored.
     */
    private boolean onChangeViewModelSummary(uh.j0_2 ViewModelSummary, int fieldId) {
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
        o(2);
        super.E();
    }

    /**
     * Copies and clears the dirty bits under the lock, so changes arriving during the pass set
     * them again for a later one.
     */
    @Override
    public final void w() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        billing3.BillingViewModelBase viewModel = mViewModel;
        java.lang.String viewModelSummary = null;
        uh.z_2 viewModelSummaryFlag = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelSummaryFlag = viewModel.getSummary();
                }
                // Also called with null when there is no model.
                i_2.a(this, 0, viewModelSummaryFlag);

                if (viewModelSummaryFlag != null) {
                    viewModelSummary = (java.lang.String) viewModelSummaryFlag.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When there is no model or value, null is passed on as the summary.
            n1.a_2.a(this.title, viewModelSummary);
        }
    }
}

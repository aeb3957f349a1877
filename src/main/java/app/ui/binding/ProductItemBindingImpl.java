/*
 * Concrete product item binding. The constructor maps the row's views by id into a five-slot
 * array, tags the root with itself and schedules one rebind. There are no variables or observed
 * fields, so executeBindings only clears the pending flag and never touches the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.databinding.DataBindingComponent;

public final class ProductItemBindingImpl extends ProductItemBinding  {

    /**
     * Maps view ids to slots 1 to 4; slot 0 is the root layout, cast from the array in the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productTitle, 1);
        sViewsWithIds.put(R.id.productDescription, 2);
        sViewsWithIds.put(R.id.productPrize, 3);
        sViewsWithIds.put(R.id.actionButton, 4);
    }

    /**
     * Bit 0x1 marks the single pending rebind; the value stays -1 until the constructor resets it.
     */
    public long mDirtyFlags = -1L;

    public ProductItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
    }
    private ProductItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root
            , (com.google.android.material.button.MaterialButton) _bindings[4]
            , (com.google.android.material.textview.MaterialTextView) _bindings[2]
            , (com.google.android.material.textview.MaterialTextView) _bindings[3]
            , (com.google.android.material.textview.MaterialTextView) _bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0]
            );
        this.rootLayout.setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables exist, so each id is refused.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while the flag set by the constructor or invalidateAll has not yet been
            // cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

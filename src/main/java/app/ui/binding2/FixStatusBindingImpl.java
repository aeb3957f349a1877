/*
 * Data binding for the fix-status layout that binds no variables. The public constructor has
 * mapBindings collect the views into a five-slot array, and the private one casts each slot into
 * the base class fields. The private constructor then tags the root with this binding and requests
 * a rebind. mDirtyFlags is read and written under the instance lock. It is 1 while a rebind is
 * pending and 0 once executeBindings has run.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.databinding.DataBindingComponent;

public final class FixStatusBindingImpl extends FixStatusBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    // Maps view ids to their slot in the bindings array.
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.quanoria.android.apps.gps.tape.measure.R.id.solvedIndicator, 1);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.solvedIndicatorLoader, 2);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.description, 3);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.fixButton, 4);
    }

    public FixStatusBindingImpl(DataBindingComponent component, View root) {
        // Five slots: slot 0 becomes the root ConstraintLayout, which has no entry in
        // sViewsWithIds, and slots 1 to 4 come from the ids mapped above; the null stands for no
        // included layouts.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FixStatusBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 is the description, slot 4 the button,
        // slot 0 the root, slot 1 the indicator and slot 2 the loader.
        super(component, root, (TextView) bindings[3], (Button) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ContentLoadingProgressBar) bindings[2]);
        // Set to all bits first; the synchronized block below narrows it to 1, the only flag value
        // this class assigns besides 0.
        mDirtyFlags = -1L;
        rootLayout.setTag(null);
        // Storing the binding under the dataBinding id lets code find this binding from the root
        // view.
        root.setTag(com.quanoria.android.apps.gps.tape.measure.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marking the binding dirty before requestRebind makes hasPendingBindings return true
            // until executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is reported as not handled.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing all flags makes hasPendingBindings() return false until something sets them again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock matches the writers in the constructor, invalidateAll and executeBindings, so
        // the check sees their latest value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a field change never marks this binding dirty.
        return false;
    }
}

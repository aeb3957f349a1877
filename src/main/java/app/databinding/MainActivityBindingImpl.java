/*
 * Concrete binding for activity_main that only collects views. The constructor maps layout ids
 * into a slot array, passes four of the slots to the base class and tags the root with itself.
 * With no variables and no observed fields, a rebind only clears the dirty flag, so
 * hasPendingBindings turns false after the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class MainActivityBindingImpl extends MainActivityBinding {
    public long dirtyFlags = -1L;

    /**
     * Maps view ids to slots of the array built by mapBindings. Slot 0 is the root layout. Slots 1
     * (appBar) and 3 (fragmentContainer) are filled but not kept.
     */
    public static final SparseIntArray idToViewMap;
    static {
        SparseIntArray viewsMap = new SparseIntArray();
        idToViewMap = viewsMap;
        viewsMap.put(R.id.appBar, 1);
        viewsMap.put(R.id.toolbar, 2);
        viewsMap.put(R.id.fragmentContainer, 3);
        viewsMap.put(R.id.adContainer, 4);
        viewsMap.put(R.id.bottomNavigationView, 5);
    }

    public MainActivityBindingImpl(DataBindingComponent component, View root) {
        // Six slots cover the root plus the five mapped ids.
        this(component, root, ViewDataBinding.mapBindings(
                component, root, 6, null, idToViewMap));
    }

    private MainActivityBindingImpl(DataBindingComponent component, View root,
                                    Object[] bindings) {
        // Slots 4, 5, 0 and 2 become adContainer, bottomNavigationView, rootLayout and toolbar.
        super(component, root, (RelativeLayout) bindings[4], (BottomNavigationView) bindings[5], (ConstraintLayout) bindings[0], (MaterialToolbar) bindings[2]);
        this.rootLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets the runtime find this binding again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Flag 1 marks a pending first bind. requestRebind then schedules executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object fieldInner, int bindingInner) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }
}

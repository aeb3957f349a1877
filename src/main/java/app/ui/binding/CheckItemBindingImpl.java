/*
 * Concrete binding for the check item layout. The constructor looks up the views by id, tags the
 * root with itself and schedules one rebind. With no variables and no observed fields, each bind
 * only clears the dirty flag, so the views keep what the layout gave them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.quanoria.android.apps.gps.tape.measure.R;

import androidx.databinding.DataBindingComponent;

public final class CheckItemBindingImpl extends CheckItemBinding {

  /**
   * Maps view ids to slots in the bindings array; slot 0 is not listed here and holds the root
   * layout, which the constructor casts from bindings[0].
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tick, 1);
    sViewsWithIds.put(R.id.description, 2);
  }

  /**
   * Bit 0x1 means a full rebind is pending; the value stays -1 until the constructor resets it.
   */
  public long mDirtyFlags = -1L;

  public CheckItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots are allocated: the root layout, the tick and the description.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // the tick view has no field; only its type is checked
    ImageView tick = (ImageView) bindings[1];
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
        // No variables are declared, so every id is refused.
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
    return false;
  }

  @Override
  protected final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

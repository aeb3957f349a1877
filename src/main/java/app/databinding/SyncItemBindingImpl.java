/*
 * Concrete binding for fragment_account that keeps titleText showing the email of the account held
 * in the view model's flow. A dirty bit is set and a rebind requested by setViewModel, by
 * setVariable with id 2, by a flow emission through onFieldChange, or by invalidateAll.
 * executeBindings takes a snapshot of the bits and clears them, re-registers the flow from the
 * current view model and writes the email. Bits 1, 2 and 4 mean flow changed, new view model and
 * full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.google.android.material.button.MaterialButton;

import app.account.AccountManager;
import app.ui.account.AccountViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.StateFlow;

public final class SyncItemBindingImpl extends SyncItemBinding {
    public long dirtyFlags = -1L;

    /**
     * Slots 2 to 4 come from ids. Slot 0 is the root and slot 1 is the title view.
     */
    public static final SparseIntArray idToViewMap;
    static {
        SparseIntArray viewsMap = new SparseIntArray();
        idToViewMap = viewsMap;
        viewsMap.put(R.id.mainText, 2);
        viewsMap.put(R.id.syncButton, 3);
        viewsMap.put(R.id.loader, 4);
    }

    public SyncItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root, 5, null, idToViewMap));
    }

    private SyncItemBindingImpl(DataBindingComponent component, View root,
                                Object[] bindings) {
        super(component, root, (TextView) bindings[1], (ContentLoadingProgressBar) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[0], (MaterialButton) bindings[3]);
        // The tags of the title and root views are cleared. The root then stores this binding
        // under the dataBinding id.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 4 makes the first pass run even when no view model is set.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldInner, int bindingInner) {
        boolean handled = false;
        // Slot 0 is the only registered field, and it holds the measurements flow.
        if (localFieldId != 0) {
            return false;
        }
        // Any change of the observed flow invalidates the title
        if (bindingInner == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0b1;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setViewModel(AccountViewModel value) {
        this.viewModel = value;
        synchronized(this) {
            this.dirtyFlags |= 0b10;
        }
        this.notifyPropertyChanged(2);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AccountViewModel accountViewModel = this.viewModel;
        AccountManager.Account accountManager2 = null;
        String viewBindings = null;
        long dirtyFlagsOrInvalidated = dirtyFlags & 0b111;
        if (dirtyFlagsOrInvalidated != 0L) {
            StateFlow accountmanager2 = null;
            if (accountViewModel != null) {
                // Its value is read below as an AccountManager.Account.
                accountmanager2 = accountViewModel.getMeasurementsFlow();
            }
            // Moves the slot-0 observer to this flow. A null flow unregisters the old one, so
            // emissions from a replaced view model stop triggering rebinds.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, accountmanager2);

            if (accountmanager2 != null) {
                accountManager2 = (AccountManager.Account) accountmanager2.getValue();
            }
            // If the view model, flow or account is missing, the text passed on stays null.
            if (accountManager2 != null) {
                viewBindings = accountManager2.getEmail();
            }
        }
        if (dirtyFlagsOrInvalidated != 0L) {
            // Example: the flow emits a new account, so onFieldChange sets bit 1. executeBindings
            // sees that 1 & 7 is nonzero and writes that account's email here.
            TextViewBindingAdapter.setText(this.titleText, viewBindings);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only variable handled, and it is routed to setViewModel. An object of
        // another type fails the cast.
        if (variableId == 2) {
            setViewModel((AccountViewModel) variable);
            return true;
        }
        return false;
    }
}

/*
 * Abstract data-binding holder for fragment_account: a title, main text, loader, sync button and
 * root layout, plus an AccountViewModel variable. SyncItemBindingImpl fills the views and writes
 * the account email into titleText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;

import app.ui.account.AccountViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class SyncItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX_0 = 0;
    /**
     * Stays null until a subclass's setViewModel stores a value. getViewModel returns it.
     */
    public AccountViewModel viewModel;
    public final ContentLoadingProgressBar loader;
    public final TextView mainText;
    public final ConstraintLayout rootLayout;
    public final MaterialButton syncButton;
    /**
     * Filled from slot 1, which the Impl's id map does not list. It is the only view that the
     * bindings write to.
     */
    public final TextView titleText;

    public SyncItemBinding(Object bindingComponent, View root, TextView titleText, ContentLoadingProgressBar loader,
            TextView mainText, ConstraintLayout rootLayout, MaterialButton syncButton) {
        // Reserves one observable-field slot, which holds the account StateFlow.
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.loader = loader;
        this.mainText = mainText;
        this.rootLayout = rootLayout;
        this.syncButton = syncButton;
    }

    public abstract void setViewModel(AccountViewModel viewModel);

    public AccountViewModel getViewModel() {
        return viewModel;
    }

    /** Inflates fragment_account and binds it (the app's binder mapper is not used for it). */
    public static SyncItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_account, container, attachToParent, null);
    }
}

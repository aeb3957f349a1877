/*
 * Abstract binding for a list screen with a loading view, a recycler view and a failure button. It
 * carries a BillingViewModel whose loader state drives the loading view in the subclass, and
 * setViewModel is the entry point that stores the model and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import billing2.BillingViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class ListLoadingBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialButton failureButton;
    public final View loadingView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    /**
     * Holds the last model passed to setViewModel and may be null.
     */
    public BillingViewModel mViewModel;

    public ListLoadingBinding(Object _bindingComponent, View _root,
            MaterialButton failureButton, View loadingView, RecyclerView recyclerView,
            ConstraintLayout rootLayout) {
        // one observed field: the loader state
        super(_bindingComponent, _root, 1);
        this.failureButton = failureButton;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(BillingViewModel viewModel);
}

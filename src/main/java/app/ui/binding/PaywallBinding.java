/*
 * Abstract binding for a paywall screen with an icon, title, description, product list and buy
 * button. It carries a BillingViewModelBase whose summary flow the subclass writes into a text
 * view, and setViewModel is how the implementation receives the model and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import billing3.BillingViewModelBase;

import androidx.databinding.ViewDataBinding;

public abstract class PaywallBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialButton buyButton;
    public final MaterialTextView description;
    public final TextView title;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final ImageView topIcon;
    /**
     * Holds the last model passed to setViewModel; it may be null, in which case no summary is
     * read.
     */
    public BillingViewModelBase mViewModel;

    public PaywallBinding(Object _bindingComponent, View _root,
            MaterialButton buyButton, MaterialTextView description, TextView title,
            RecyclerView recyclerView, ConstraintLayout rootLayout, ImageView topIcon) {
        // one observed field: the summary
        super(_bindingComponent, _root, 1);
        this.buyButton = buyButton;
        this.description = description;
        this.title = title;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.topIcon = topIcon;
    }

    public abstract void setViewModel(BillingViewModelBase viewModel);
}

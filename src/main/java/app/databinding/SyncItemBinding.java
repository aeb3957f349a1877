package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.button.MaterialButton;

import app.ui.account.AccountViewModel;

import databinding.ViewDataBinding;

public abstract class SyncItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX_0 = 0;
    public AccountViewModel viewModel;
    public final ContentLoadingProgressBar loader;
    public final TextView mainText;
    public final ConstraintLayout rootLayout;
    public final MaterialButton syncButton;
    public final TextView titleText;

    public SyncItemBinding(Object bindingComponent, View root, TextView titleText, ContentLoadingProgressBar loader,
            TextView mainText, ConstraintLayout rootLayout, MaterialButton syncButton) {
        super(bindingComponent, root, 1);
        this.titleText = titleText;
        this.loader = loader;
        this.mainText = mainText;
        this.rootLayout = rootLayout;
        this.syncButton = syncButton;
    }

    public abstract void setViewModel(AccountViewModel viewModel);
}

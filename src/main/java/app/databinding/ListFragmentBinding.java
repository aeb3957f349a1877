/*
 * Abstract data-binding holder for the fragment_front layout. It keeps references to the list, the
 * empty-state views, the add button and the filter toggle group. It also holds the FrontViewModel
 * variable that a concrete subclass binds. inflate builds the concrete binding through the
 * data-binding runtime.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import front.FrontViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX_0 = 0;
    /**
     * Holds the view model for the bindings. It stays null until a subclass assigns it.
     */
    public FrontViewModel viewModel;
    public final View emptyView;
    public final FloatingActionButton addButton;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final MaterialButtonToggleGroup filterGroup;
    public final TextView emptyText;

    public ListFragmentBinding(Object bindingComponent, View root, View emptyView, FloatingActionButton addButton,
            ConstraintLayout rootLayout, RecyclerView recyclerView, MaterialButtonToggleGroup filterGroup,
            TextView emptyText) {
        // The third argument reserves two local observable-field slots for this binding.
        super(bindingComponent, root, 2);
        this.emptyView = emptyView;
        this.addButton = addButton;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.filterGroup = filterGroup;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(FrontViewModel viewModel);

    public static ListFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        // Passes a null binding component, so no custom DataBindingComponent is used.
        // attachToParent decides whether the inflated root is added to container.
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_front, container, attachToParent, null);
    }
}

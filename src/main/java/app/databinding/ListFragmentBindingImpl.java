package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quanoria.android.apps.gps.tape.measure.R;

import front.FrontViewModel;

/**
 * Binding of layout list_fragment (the Measure tab). The layout binds no expressions: the fragment
 * fills the total and the list itself, so there is nothing to execute.
 */
public final class ListFragmentBindingImpl extends ListFragmentBinding {

    public ListFragmentBindingImpl(Object bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.emptyView),
                (FloatingActionButton) root.findViewById(R.id.mainActionButton),
                (ConstraintLayout) root.findViewById(R.id.rootLayout),
                (RecyclerView) root.findViewById(R.id.recyclerView),
                (MaterialButtonToggleGroup) root.findViewById(R.id.filterGroup),
                root.findViewById(R.id.emptyText));
        root.setTag(null);
    }

    @Override
    public void setViewModel(FrontViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {}

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

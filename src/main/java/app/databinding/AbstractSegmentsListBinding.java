/*
 * Declares the views of the fragment_saved layout, a swipe-to-refresh list with toolbar, header,
 * empty state and add button. It also holds a SavedViewModel slot that concrete subclasses fill
 * through setViewModel. Subclasses pass their mapped views in constructor parameter order, which
 * differs from the field order. inflate delegates to ViewDataBinding.inflateInternal with no
 * binding component.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.saved.SavedViewModel;

public abstract class AbstractSegmentsListBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Stays null until a subclass's setViewModel stores a model; getViewModel returns it as
     * stored.
     */
    public SavedViewModel mViewModel;
    public final MaterialButton addButton;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout contentLayout;
    public final View emptyStateView;
    public final View headerView;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView segmentsList;
    public final MaterialTextView titleText;
    public final ConstraintLayout toolbarLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractSegmentsListBinding(Object _bindingComponent, View _root
        , View emptyStateView
        , View headerView
        , ConstraintLayout toolbarLayout
        , MaterialTextView titleText
        , ConstraintLayout contentLayout
        , MaterialButton addButton
        , RecyclerView segmentsList
        , ConstraintLayout bottomLayout
        , SwipeRefreshLayout refreshLayout
    ) {
        // Reserves three local field slots for the observable values a subclass registers.
        super(_bindingComponent, _root, 3);
        this.addButton = addButton;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.emptyStateView = emptyStateView;
        this.headerView = headerView;
        this.refreshLayout = refreshLayout;
        this.segmentsList = segmentsList;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(SavedViewModel viewModel);

    public SavedViewModel getViewModel() {
        return mViewModel;
    }

    /** The list of saved measurements (the layout's recyclerView). */
    public RecyclerView getRecyclerView() {
        // Same object as the public segmentsList field, so callers may use either.
        return segmentsList;
    }

    /**
     * attachToParent follows LayoutInflater semantics: with true the root is added to container,
     * with false container only supplies layout parameters.
     */
    public static AbstractSegmentsListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_saved, container, attachToParent, null);
    }
}

/*
 * Holds the views of the fragment_front_plain layout that a concrete binding updates, plus the
 * view-model slot. The constructor's parameter order differs from the field order: start and end
 * texts interleave, and the tertiary texts come last. A subclass must therefore pass its mapped
 * views in exactly that parameter order. SegmentDetailsBinding does so with slots 6, 5, 3, 4, 7,
 * 18, 0, 1 and 2.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import evmelin.EvmeLinViewModelBase;

public abstract class AbstractSegmentDetailsBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * Set through the subclass's setViewModel; with null here the subclass binds null texts and
     * hides backgroundView.
     */
    public EvmeLinViewModelBase mViewModel;
    public final View backgroundView;
    public final TextView endPrimaryText;
    public final TextView endSecondaryText;
    public final TextView endTertiaryText;
    public final ImageButton locationStateButton;
    public final ConstraintLayout rootLayout;
    public final TextView startPrimaryText;
    public final TextView startSecondaryText;
    public final TextView startTertiaryText;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractSegmentDetailsBinding(Object _bindingComponent, View _root
        , TextView startPrimaryText
        , TextView endPrimaryText
        , TextView startSecondaryText
        , TextView endSecondaryText
        , View backgroundView
        , ImageButton locationStateButton
        , ConstraintLayout rootLayout
        , TextView endTertiaryText
        , TextView startTertiaryText
    ) {
        // Three local fields: the subclass registers the loader state, the main scope flow and the
        // default scope flow under ids 0, 1 and 2.
        super(_bindingComponent, _root, 3);
        this.backgroundView = backgroundView;
        this.endPrimaryText = endPrimaryText;
        this.endSecondaryText = endSecondaryText;
        this.endTertiaryText = endTertiaryText;
        this.locationStateButton = locationStateButton;
        this.rootLayout = rootLayout;
        this.startPrimaryText = startPrimaryText;
        this.startSecondaryText = startSecondaryText;
        this.startTertiaryText = startTertiaryText;
    }

    public abstract void setViewModel(EvmeLinViewModelBase viewModel);

    public EvmeLinViewModelBase getViewModel() {
        return mViewModel;
    }

    public static AbstractSegmentDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup container, boolean attachToParent) {
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.fragment_front_plain, container, attachToParent, null);
    }
}

/*
 * Abstract view binding for a layout with a description text, a fix button, a root
 * ConstraintLayout, an image indicator and a progress loader. It only holds these views as final
 * fields set once by the constructor, and it declares no layout variables. A subclass supplies the
 * view lookup and the rebind logic.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class FixStatusBinding extends ViewDataBinding {
    /**
     * Zero observable local fields, the same count that is passed to the superclass constructor.
     */
    public static final int LOCAL_FIELD_COUNT = 0;
    public final TextView description;
    public final Button fixButton;
    public final ConstraintLayout rootLayout;
    public final ImageView solvedIndicator;
    public final ContentLoadingProgressBar solvedIndicatorLoader;

    public FixStatusBinding(Object bindingComponent, View root, TextView description, Button fixButton, ConstraintLayout rootLayout, ImageView solvedIndicator, ContentLoadingProgressBar solvedIndicatorLoader) {
        // The third argument is the number of local fields to observe; with 0, no field changes
        // are tracked.
        super(bindingComponent, root, 0);
        this.description = description;
        this.fixButton = fixButton;
        this.rootLayout = rootLayout;
        this.solvedIndicator = solvedIndicator;
        this.solvedIndicatorLoader = solvedIndicatorLoader;
    }
}

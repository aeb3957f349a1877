/*
 * Declares the abstract data-binding class for the compass screen layout. It holds final
 * references to the layout's text views, the compass view and the root constraint layout, plus the
 * current view model, and leaves setting that model to a concrete subclass. The constructor passes
 * one to the ViewDataBinding superclass as the count of observed local fields, and the subclass's
 * field-change handling relies on that slot. The static inflate method lets callers outside the
 * class reach the protected inflateInternal, so inflating the layout yields a bound instance of
 * this type.
 */
package compass3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanoria.android.apps.gps.compass.lib.android.ui.compass.CompassView;
import com.google.android.material.textview.MaterialTextView;

import compass2.CompassViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class CompassLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;
    public final MaterialTextView accuracyTitle;
    public final MaterialTextView centerLabel;
    public final MaterialTextView centerValue;
    public final MaterialTextView compassAccuracy;
    public final CompassView compassView;
    public final MaterialTextView currentLocationTitle;
    public final MaterialTextView currentLocationValue;
    public final MaterialTextView orientationText;
    public final MaterialTextView orientationTitle;
    public final MaterialTextView orientationValue;
    public final ConstraintLayout rootLayout;
    /**
     * Written by setViewModel in the subclass and read at the start of each executeBindings pass.
     * While it is null, a pass clears the texts and hides the target section.
     */
    public CompassViewModel viewModel;

    public abstract void setViewModel(CompassViewModel compassViewModel);

    /**
     * The parameter order differs from the field order, but each argument is stored in the field
     * of the same name.
     */
    public CompassLayoutBinding(Object obj, View view, MaterialTextView compassAccuracy, CompassView compassView, MaterialTextView orientationTitle, MaterialTextView orientationValue, MaterialTextView centerLabel, MaterialTextView centerValue, MaterialTextView orientationText, ConstraintLayout rootLayout, MaterialTextView currentLocationValue, MaterialTextView currentLocationTitle, MaterialTextView accuracyTitle) {
        // The 1 reserves a single observable slot, index 0, which the subclass registers on the
        // view model's compass data flow.
        super(obj, view, 1);
        this.compassAccuracy = compassAccuracy;
        this.compassView = compassView;
        this.orientationTitle = orientationTitle;
        this.orientationValue = orientationValue;
        this.centerLabel = centerLabel;
        this.centerValue = centerValue;
        this.orientationText = orientationText;
        this.rootLayout = rootLayout;
        this.currentLocationValue = currentLocationValue;
        this.currentLocationTitle = currentLocationTitle;
        this.accuracyTitle = accuracyTitle;
    }

    /**
     * Inflates the layout and binds it through the binder mapper, for CompassFragment, which can't
     * call the protected inflateInternal.
     */
    public static CompassLayoutBinding inflate(android.view.LayoutInflater inflater, int layoutId,
            android.view.ViewGroup parent, boolean attachToParent, androidx.databinding.DataBindingComponent component) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, component);
    }
}

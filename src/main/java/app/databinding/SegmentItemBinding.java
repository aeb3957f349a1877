/*
 * Holds the views of the saved_list_item layout and the SavedMeasurementView they show: four value
 * texts, a more button and the root layout. A concrete subclass supplies setViewModel and the text
 * binding. No observable fields are reserved, so the views change only when a new state is set or
 * the binding is invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import model.SavedMeasurementView;

public abstract class SegmentItemBinding extends ViewDataBinding {

    public final TextView mDateValue;
    public final TextView mDisplacementValue;
    public final ImageButton mMoreButton;
    public final TextView mSegmentsValue;
    public final TextView mNumberValue;
    public final ConstraintLayout mRootLayout;

    public SegmentItemBinding(Object _bindingComponent, View _root, TextView dateValue, TextView displacementValue, ImageButton moreButton, TextView segmentsValue, TextView numberValue, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.mDateValue = dateValue;
        this.mDisplacementValue = displacementValue;
        this.mMoreButton = moreButton;
        this.mSegmentsValue = segmentsValue;
        this.mNumberValue = numberValue;
        this.mRootLayout = rootLayout;
    }

    public static final int sBindingVersion;
    static {
        sBindingVersion = 0;
    }
    public abstract void setViewModel(SavedMeasurementView state);

    /**
     * Set by setViewModel; a null value clears all four texts on the next pass.
     */
    public SavedMeasurementView mState;

    public static SegmentItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.saved_list_item, parent, attachToParent, null);
    }

}

/*
 * Holds the views of the segment_item layout and the EndLocationState they show: date,
 * displacement, start and end coordinate texts, and two buttons. A concrete subclass supplies
 * setViewModel and the text binding, and inflate creates the layout's binding through the library.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;
import model.EndLocationState;

public abstract class SegmentDetailBinding extends ViewDataBinding {

    public final TextView mDateText;
    public final TextView mDisplacementText;
    public final TextView mStartLatText;
    public final TextView mStartLngText;
    public final ImageButton mRemoveButton;
    public final ConstraintLayout mRootLayout;
    public final TextView mEndLatText;
    public final TextView mEndLngText;
    public final ImageButton mZoomButton;

    public SegmentDetailBinding(Object _bindingComponent, View _root, TextView dateText, TextView displacementText, TextView startLatText, TextView startLngText, ImageButton removeButton, ConstraintLayout rootLayout, TextView endLatText, TextView endLngText, ImageButton zoomButton) {
        // The 0 reserves no observable fields, so updates come only from setting the segment or
        // invalidating the binding.
        super(_bindingComponent, _root, 0);
        this.mDateText = dateText;
        this.mDisplacementText = displacementText;
        this.mStartLatText = startLatText;
        this.mStartLngText = startLngText;
        this.mRemoveButton = removeButton;
        this.mRootLayout = rootLayout;
        this.mEndLatText = endLatText;
        this.mEndLngText = endLngText;
        this.mZoomButton = zoomButton;
    }

    public static final int sBindingVersion;
    static {
        sBindingVersion = 0;
    }
    public abstract void setViewModel(EndLocationState state);

    /**
     * Set by setViewModel and read in the binding pass; a null segment clears every text.
     */
    public EndLocationState mSegment;

    public static SegmentDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.quanoria.android.apps.gps.tape.measure.R.layout.segment_item, parent, attachToParent, null);
    }

}

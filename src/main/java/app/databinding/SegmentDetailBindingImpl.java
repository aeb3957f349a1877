/*
 * Copies the text fields of an EndLocationState into six TextViews: the date, the displacement,
 * and the latitude and longitude of the start and end points. setViewModel, or setVariable with id
 * 1, stores the segment, marks bit 0x1 and requests a rebind; executeBindings then writes all six
 * texts at once. No flows or observables are registered, so later changes inside the segment
 * object are not shown until the segment is set again or invalidateAll is called.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import model.EndLocationState;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.location.LatLngString;

public final class SegmentDetailBindingImpl extends SegmentDetailBinding {

    /**
     * Slots 7 to 13 come from view ids and slots 1 to 6 are the text views found by layout tag;
     * slots 7 to 11 are looked up but not kept as fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.mainGuideline, 7);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.dateTitle, 8);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.displacementTitle, 9);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.startLatLngTitle, 10);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.endLatLngTitle, 11);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.removeButton, 12);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.zoomButton, 13);
    }
    // Bit 0: segment; bit 1: full rebind.
    public long mDirtyFlags = -1L;

    public SegmentDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private SegmentDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order: 1 is the date, 2 the displacement, 3 and 4 the end latitude and longitude, 5
        // and 6 the start latitude and longitude.
        super(bindingComponent, view,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (ImageButton) bindings[12],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (ImageButton) bindings[13]);
        // Clears the layout tags that mapBindings used to find these views.
        this.mDateText.setTag(null);
        this.mDisplacementText.setTag(null);
        this.mStartLatText.setTag(null);
        this.mStartLngText.setTag(null);
        this.mRootLayout.setTag(null);
        this.mEndLatText.setTag(null);
        this.mEndLngText.setTag(null);
        view.setTag(com.quanoria.android.apps.gps.tape.measure.R.id.dataBinding, this);
        synchronized(this) {
            // The full-rebind bit 0x2 alone makes the first pass write all six texts, as null when
            // no segment is set.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * With no observable fields, no field change can arrive, so every call returns false.
     */
    protected final boolean onFieldChange(int fieldId, Object viewModel, int eventId) {
        switch (fieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR 1 is the item variable of the list rows.
        if (variableId == 1) {
            // A variable of another type makes this cast throw ClassCastException.
            setViewModel((EndLocationState) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(EndLocationState state) {
        this.mSegment = state;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so a segment set during the pass
            // triggers another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final EndLocationState segment = this.mSegment;
        String segmentDateString = null;
        String segmentDisplacementString;
        String segmentStartLocationLatitude;
        String segmentStartLocationLongitude;
        String segmentEndLocationLatitude;
        String segmentEndLocationLongitude;
        // Mask 0x3 covers the segment bit and the full-rebind bit; when neither is set, nothing
        // below is written.
        if ((dirtyFlags & 0x3L) != 0) {
            LatLngString segmentStartLocation;
            LatLngString segmentEndLocation;
            // A null segment yields null for every value, and the setText calls below then empty
            // each text.
            if (segment != null) {
                segmentStartLocation = segment.start;
                segmentDisplacementString = segment.distance;
                segmentDateString = segment.date;
                segmentEndLocation = segment.end;
            }
            else {
                segmentStartLocation = null;
                segmentDisplacementString = null;
                segmentDateString = null;
                segmentEndLocation = null;
            }
            // A null start or end point nulls only its own two coordinate texts: for example, a
            // present start with a null end fills the start texts and empties the end texts.
            if (segmentStartLocation != null) {
                segmentStartLocationLongitude = segmentStartLocation.longitude;
                segmentStartLocationLatitude = segmentStartLocation.latitude;
            }
            else {
                segmentStartLocationLatitude = null;
                segmentStartLocationLongitude = null;
            }
            if (segmentEndLocation != null) {
                segmentEndLocationLatitude = segmentEndLocation.latitude;
                segmentEndLocationLongitude = segmentEndLocation.longitude;
            }
            else {
                segmentEndLocationLongitude = null;
                segmentEndLocationLatitude = null;
            }
        }
        else {
            segmentStartLocationLatitude = null;
            segmentDisplacementString = null;
            segmentEndLocationLatitude = null;
            segmentEndLocationLongitude = null;
            segmentStartLocationLongitude = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All six texts are written together whenever the mask matches, even if only one value
            // changed; TextViewBindingAdapter.setText skips a view whose text is already equal.
            TextViewBindingAdapter.setText(this.mDateText, segmentDateString);
            TextViewBindingAdapter.setText(this.mDisplacementText, segmentDisplacementString);
            TextViewBindingAdapter.setText(this.mStartLatText, segmentStartLocationLatitude);
            TextViewBindingAdapter.setText(this.mStartLngText, segmentStartLocationLongitude);
            TextViewBindingAdapter.setText(this.mEndLatText, segmentEndLocationLatitude);
            TextViewBindingAdapter.setText(this.mEndLngText, segmentEndLocationLongitude);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}

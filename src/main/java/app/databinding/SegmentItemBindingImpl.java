/*
 * Writes four text fields of a SavedMeasurementView into a list row: the date, the total
 * displacement, the name and the number of segments. setViewModel stores the state, marks bit 0x1
 * and requests a rebind, and executeBindings writes the four texts in one go. Nothing is observed,
 * so later changes inside the state object are not shown until the state is set again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import model.SavedMeasurementView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SegmentItemBindingImpl extends SegmentItemBinding {

    /**
     * Slots 5 to 8 come from view ids and slots 1 to 4 are the value texts found by layout tag;
     * slots 6 to 8 are not kept as fields.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.moreButton, 5);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.dateTitle, 6);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.displacementTitle, 7);
        sViewsWithIds.put(com.quanoria.android.apps.gps.tape.measure.R.id.numberOfSegmentsTitle, 8);
    }
    // Bit 0: state; bit 1: full rebind.
    public long mDirtyFlags = -1L;

    public SegmentItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private SegmentItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order: 1 is the view stored as mSegmentsValue, 2 the date, 3 the displacement, 4
        // the view stored as mNumberValue, 5 the more button and 0 the root.
        super(bindingComponent, view,
                (TextView) bindings[2],
                (TextView) bindings[3],
                (ImageButton) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[0]);
        this.mDateValue.setTag(null);
        this.mDisplacementValue.setTag(null);
        this.mSegmentsValue.setTag(null);
        this.mNumberValue.setTag(null);
        this.mRootLayout.setTag(null);
        view.setTag(com.quanoria.android.apps.gps.tape.measure.R.id.dataBinding, this);
        synchronized(this) {
            // The full-rebind bit 0x2 makes the first pass write all four texts, as null when no
            // state is set.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so no field change can arrive and every call returns
     * false.
     */
    protected final boolean onFieldChange(int fieldId, Object viewModel, int eventId) {
        switch (fieldId) {
        }
        return false;
    }

    @Override
    public final void setViewModel(SavedMeasurementView state) {
        this.mState = state;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final SavedMeasurementView segment = this.mState;
        final String segmentDate;
        final String segmentDisplacement;
        final String segmentName;
        final String segmentNumberOfSegments;
        // With a null state or with no pending bit, all four values are null, but only the
        // null-state case reaches the views, because the writes below also need a bit in 0x3.
        if ((dirtyFlags & 0x3L) != 0 && segment != null) {
            segmentDate = segment.date;
            segmentDisplacement = segment.totalDisplacement;
            segmentName = segment.name;
            segmentNumberOfSegments = segment.numberOfSegments;
        }
        else {
            segmentDate = null;
            segmentDisplacement = null;
            segmentName = null;
            segmentNumberOfSegments = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mDateValue, segmentDate);
            TextViewBindingAdapter.setText(this.mDisplacementValue, segmentDisplacement);
            // mSegmentsValue shows the state's name and mNumberValue shows its segment count.
            TextViewBindingAdapter.setText(this.mSegmentsValue, segmentName);
            TextViewBindingAdapter.setText(this.mNumberValue, segmentNumberOfSegments);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Resets the pending bits to the full-rebind bit 0x2 alone, which lies inside 0x3 and
            // forces all four texts to be rewritten.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unlike SegmentDetailBindingImpl, this rejects every variable id, so the state can be
        // given only through setViewModel.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
}

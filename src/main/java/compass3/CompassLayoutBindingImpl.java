/*
 * Fills the compass layout from the view model's compass data state flow. Views are located once
 * through mapBindings, with the id table covering views that carry no binding expressions. A bit
 * mask of dirty flags, guarded by the instance lock, records what changed, and requestRebind
 * schedules executeBindings, which clears the mask and pushes texts and visibility. Setting a view
 * model marks bit 2, a new value on the observed flow marks bit 1 through onFieldChange, and
 * construction or invalidateAll marks bit 4; any one of these makes the next pass rewrite every
 * bound view.
 */
package compass3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.location.LatLngString;

import com.quanoria.android.apps.gps.compass.lib.android.ui.compass.CompassView;
import com.quanoria.android.apps.gps.tape.measure.R;
import com.google.android.material.textview.MaterialTextView;

import compass2.CompassDataView;
import compass2.CompassViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.StateFlow;

public final class CompassLayoutBindingImpl extends CompassLayoutBinding {
    /**
     * Maps layout ids to slots in the views array for views without binding tags. Indices 8 to 13
     * follow the tagged slots 0 to 7.
     */
    public static final SparseIntArray sViewIdMap;
    /**
     * Bit 1 means compass data emitted, bit 2 means view model set, and bit 4 means invalidated.
     * Reads and writes happen only inside synchronized blocks.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.centerGuideline, 8);
        sparseIntArray.put(R.id.compassView, 9);
        sparseIntArray.put(R.id.orientationText, 10);
        sparseIntArray.put(R.id.compassAccuracyTitle, 11);
        sparseIntArray.put(R.id.compassAccuracy, 12);
        sparseIntArray.put(R.id.currentLocationTitle, 13);
    }

    public CompassLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 14 is the total number of view slots: tagged indices 0 to 7 plus mapped indices 8 to 13.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 14, null, sViewIdMap));
    }

    private CompassLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Slots are cast in the superclass constructor's parameter order; for example, views[12]
        // becomes compassAccuracy and views[5] becomes accuracyTitle. If a slot holds a view of
        // another type, the cast throws ClassCastException.
        super(dataBindingComponent, view, (MaterialTextView) views[12], (CompassView) views[9], (MaterialTextView) views[1], (MaterialTextView) views[2], (MaterialTextView) views[4], (MaterialTextView) views[3], (MaterialTextView) views[10], (ConstraintLayout) views[0], (MaterialTextView) views[6], (MaterialTextView) views[7], (MaterialTextView) views[5]);
        // Set to all ones first, then overwritten with 4 below once the views are prepared.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings read from the layout, so the views keep no
        // leftover tag objects.
        this.orientationTitle.setTag(null);
        this.orientationValue.setTag(null);
        this.centerLabel.setTag(null);
        this.centerValue.setTag(null);
        this.rootLayout.setTag(null);
        this.currentLocationValue.setTag(null);
        this.currentLocationTitle.setTag(null);
        this.accuracyTitle.setTag(null);
        // Storing the binding on the root lets DataBindingUtil lookups for this view find it.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        // Schedules the first pass even before a view model is set. With no model, the texts
        // become null and the target section becomes GONE.
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is settable by id, so generic setVariable calls report the id as unhandled
        // and callers must use setViewModel.
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the compass data flow registered in executeBindings, is observed.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelCompassData(obj, i2);
    }

    private boolean onChangeViewModelCompassData(Object observable, int i) {
        // Field id 0 is the whole-object change. Other ids are ignored without marking anything
        // dirty.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Returning true tells the base class to request a rebind for the new flow value.
        return true;
    }

    @Override
    public final void setViewModel(CompassViewModel compassViewModel) {
        this.viewModel = compassViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets them again and triggers another pass, rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CompassViewModel viewModel = this.viewModel;
        int visibility = View.VISIBLE;
        // Each change path sets bit 1, 2 or 4, so this is nonzero on every pass that a real change
        // started.
        long changed = dirtyFlags & 7L;
        String currentLatitude;
        String currentLongitude;
        String label;
        String targetLatitude;
        String targetLongitude;
        if (changed != 0L) {
            StateFlow compassData;
            if (viewModel != null) {
                compassData = viewModel.getCompassData();
            } else {
                compassData = null;
            }
            // Registers slot 0 on the current flow, or unregisters it when the flow is null, so
            // replacing the view model stops updates from the old flow.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, compassData);
            CompassDataView value;
            if (compassData != null) {
                // Reads the flow's current value synchronously; later emissions arrive through
                // onFieldChange.
                value = (CompassDataView) compassData.getValue();
            } else {
                value = null;
            }
            LatLngString current;
            LatLngString target;
            boolean showTarget;
            if (value != null) {
                current = value.current;
                showTarget = value.showTarget;
                label = value.label;
                target = value.target;
                // The distance under its title; the target section's visibility hides both.
                TextViewBindingAdapter.setText(this.centerValue, value.distance);
            } else {
                target = null;
                current = null;
                label = null;
                showTarget = false;
            }
            if (changed != 0L) {
                dirtyFlags |= showTarget ? 16L : 8L;
            }
            if (current != null) {
                currentLatitude = current.latitude;
                currentLongitude = current.longitude;
            } else {
                currentLongitude = null;
                currentLatitude = null;
            }
            // The target section is hidden unless the data asks for it
            if (!showTarget) {
                visibility = View.GONE;
            }
            if (target != null) {
                targetLatitude = target.latitude;
                targetLongitude = target.longitude;
            } else {
                targetLatitude = null;
                targetLongitude = null;
            }
        } else {
            // With no change bits set, these nulls are never written, because the guard below
            // tests the same mask.
            currentLatitude = null;
            currentLongitude = null;
            label = null;
            targetLatitude = null;
            targetLongitude = null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // The current latitude and longitude go into orientationTitle and orientationValue.
            // The target latitude and longitude go into currentLocationValue and
            // currentLocationTitle.
            TextViewBindingAdapter.setText(this.orientationTitle, currentLatitude);
            TextViewBindingAdapter.setText(this.orientationValue, currentLongitude);
            TextViewBindingAdapter.setText(this.centerLabel, label);
            // Visibility is VISIBLE only when showTarget was true. A null view model, null flow or
            // null value leaves showTarget false, so centerLabel, centerValue, the two target
            // coordinate views and accuracyTitle all become GONE.
            this.centerLabel.setVisibility(visibility);
            this.centerValue.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.currentLocationValue, targetLatitude);
            this.currentLocationValue.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.currentLocationTitle, targetLongitude);
            this.currentLocationTitle.setVisibility(visibility);
            this.accuracyTitle.setVisibility(visibility);
        }
    }
}

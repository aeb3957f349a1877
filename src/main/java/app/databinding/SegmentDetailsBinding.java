/*
 * Binds the segment details layout to an EvmeLinViewModelBase. It fills start and end text views
 * from two StateFlows: getMainScope() holding a StartLocationState and getDefaultScope() holding
 * an EndLocationState. It also toggles backgroundView from the loaderState flow. Each source has
 * its own dirty bit (0x1 loader, 0x2 main, 0x4 default), while 0x8 marks a new view model and 0x10
 * a full invalidation. executeBindings recomputes only the sections whose mask contains a set bit,
 * so an emission on one flow touches only the views that flow feeds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;

import app.location.LatLngString;
import evmelin.EvmeLinViewModelBase;
import segment.EndLocationState;
import segment.StartLocationState;

public final class SegmentDetailsBinding extends AbstractSegmentDetailsBinding  {

    /**
     * Id-to-slot map for views found by id, slots 7 to 22; slots 1 to 6 hold the six text views
     * whose tags the constructor clears, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 7);
        sViewsWithIds.put(R.id.background, 8);
        sViewsWithIds.put(R.id.space1, 9);
        sViewsWithIds.put(R.id.startLatLngTitle, 10);
        sViewsWithIds.put(R.id.space2, 11);
        sViewsWithIds.put(R.id.endLatLngTitle, 12);
        sViewsWithIds.put(R.id.space4, 13);
        sViewsWithIds.put(R.id.displacementTitle, 14);
        sViewsWithIds.put(R.id.space5, 15);
        sViewsWithIds.put(R.id.accuracyTitle, 16);
        sViewsWithIds.put(R.id.space6, 17);
        sViewsWithIds.put(R.id.locationStateButton, 18);
        sViewsWithIds.put(R.id.dummyView1, 19);
        sViewsWithIds.put(R.id.dummyView2, 20);
        sViewsWithIds.put(R.id.dummyView3, 21);
        sViewsWithIds.put(R.id.dummyView4, 22);
    }

    /**
     * Bits 0x1 to 0x10 are shared with onFieldChange, setViewModel and invalidateAll; 0x20 and
     * 0x40 are only ever set on the local copy in executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SegmentDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots: the root, six tagged text views and the sixteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    private SegmentDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here follows the parent constructor's parameters, not the id list:
        // backgroundView receives slot 7, the view registered as loadingView, and
        // locationStateButton receives slot 18.
        super(bindingComponent, root,
        (android.widget.TextView) bindings[6]
        ,(android.widget.TextView) bindings[5]
        ,(android.widget.TextView) bindings[3]
        ,(android.widget.TextView) bindings[4]
        ,(android.view.View) bindings[7]
        ,(android.widget.ImageButton) bindings[18]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        ,(android.widget.TextView) bindings[1]
        ,(android.widget.TextView) bindings[2]
        );
        // Drops the binding tags from the six text views and the root once mapBindings has used
        // them to find those views.
        this.endPrimaryText.setTag(null);
        this.endSecondaryText.setTag(null);
        this.endTertiaryText.setTag(null);
        this.rootLayout.setTag(null);
        this.startPrimaryText.setTag(null);
        this.startSecondaryText.setTag(null);
        this.startTertiaryText.setTag(null);
        // Lets the binding be recovered from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x10 is part of every section mask (0x19, 0x1a, 0x1c), so the first pass reads
                // all three flows and sets every bound view.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x10 alone already selects every section.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(EvmeLinViewModelBase ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 sits in every section mask, so a new or null model re-registers all three flows
            // and rebinds all views.
            mDirtyFlags |= 0x8L;
        }
        // Fires the property callback for id 2 to binding listeners before the deferred rebind.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids must match the ids registered in executeBindings(): 0 loaderState, 1 main
        // scope, 2 default scope.
        switch (localFieldId) {
        case 0 :
            kotlinx.coroutines.flow.StateFlow viewModelLoaderState = (kotlinx.coroutines.flow.StateFlow) object;
            // field id 0 stands for all properties
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        case 1 :
            kotlinx.coroutines.flow.StateFlow viewModelMainScope = (kotlinx.coroutines.flow.StateFlow) object;
            return onChangeViewModelMainScope(fieldId);
        case 2 :
            kotlinx.coroutines.flow.StateFlow viewModelDefaultScope = (kotlinx.coroutines.flow.StateFlow) object;
            return onChangeViewModelDefaultScope(fieldId);
        }
        return false;
    }
    /**
     * Local id 1: an emission on the main scope flow sets 0x2, which only the 0x1a mask selects,
     * so the next pass refreshes just the three views fed from StartLocationState.
     */
    public final boolean onChangeViewModelMainScope(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2: sets 0x4, which only 0x1c selects, limiting the next pass to the views fed from
     * EndLocationState.
     */
    public final boolean onChangeViewModelDefaultScope(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; bits that a concurrent emission sets during the
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EndLocationState viewModelDefaultScopeGetValue = null;
        kotlinx.coroutines.flow.StateFlow viewModelDefaultScope = null;
        LatLngString viewModelDefaultScopeGetValueLatLngString = null;
        StartLocationState viewModelMainScopeGetValue = null;
        java.lang.Boolean viewModelLoaderStateGetValue = null;
        kotlinx.coroutines.flow.StateFlow viewModelMainScope = null;
        kotlinx.coroutines.flow.StateFlow viewModelLoaderState = null;
        boolean viewModelLoaderStateGetValueBoolean = false;
        int viewModelLoaderStateGetValueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDefaultScopeGetValuePrimaryText = null;
        EvmeLinViewModelBase viewModel = mViewModel;
        java.lang.String viewModelMainScopeGetValuePrimaryText = null;
        java.lang.String viewModelMainScopeGetValueLatLngLatitude = null;
        java.lang.String viewModelMainScopeGetValueLatLngLongitude = null;
        java.lang.String viewModelDefaultScopeGetValueLatLngLatitude = null;
        java.lang.String viewModelDefaultScopeGetValueLatLngLongitude = null;
        LatLngString viewModelMainScopeGetValueLatLngString = null;

        // 0x1f is the union of all section masks, so with no bit set nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


                // Loader section, mask 0x19: it runs on a loader emission (0x1), a new model (0x8)
                // or a full invalidation (0x10). For example, loaderState true gives VISIBLE,
                // while false, a null flow or a null model gives GONE through safeUnbox.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loaderState
                            viewModelLoaderState = viewModel.loaderState;
                        }
                        // Registering under local id 0 replaces any earlier flow's observer; a
                        // null flow removes it.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoaderState);


                        if (viewModelLoaderState != null) {
                            // read viewModel.loaderState.getValue()
                            viewModelLoaderStateGetValue = (java.lang.Boolean) viewModelLoaderState.getValue();
                        }


                        viewModelLoaderStateGetValueBoolean = safeUnbox(viewModelLoaderStateGetValue);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelLoaderStateGetValueBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read viewModel.loaderState.getValue() ? View.VISIBLE : View.GONE
                        viewModelLoaderStateGetValueViewVISIBLEViewGONE = viewModelLoaderStateGetValueBoolean ? View.VISIBLE : View.GONE;
                }

                // Main scope section, mask 0x1a. Each step checks for null, so a missing model,
                // flow, state or latLng leaves the dependent strings null.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getMainScope()
                            viewModelMainScope = viewModel.getMainScope();
                        }
                        // Local id 1 must match the case in onFieldChange that sets 0x2.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelMainScope);


                        if (viewModelMainScope != null) {
                            // read viewModel.getMainScope().getValue()
                            viewModelMainScopeGetValue = (StartLocationState) viewModelMainScope.getValue();
                        }


                        if (viewModelMainScopeGetValue != null) {
                            // read viewModel.getMainScope().getValue().primaryText
                            viewModelMainScopeGetValuePrimaryText = viewModelMainScopeGetValue.primaryText;
                            // read viewModel.getMainScope().getValue().latLng
                            viewModelMainScopeGetValueLatLngString = viewModelMainScopeGetValue.latLng;
                        }


                        if (viewModelMainScopeGetValueLatLngString != null) {
                            // read viewModel.getMainScope().getValue().latLng.latitude
                            viewModelMainScopeGetValueLatLngLatitude = viewModelMainScopeGetValueLatLngString.latitude;
                            // read viewModel.getMainScope().getValue().latLng.longitude
                            viewModelMainScopeGetValueLatLngLongitude = viewModelMainScopeGetValueLatLngString.longitude;
                        }
                }

                // Default scope section, mask 0x1c, with the same null handling as the main scope
                // section.
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDefaultScope()
                            viewModelDefaultScope = viewModel.getDefaultScope();
                        }
                        // Local id 2 pairs with onChangeViewModelDefaultScope.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelDefaultScope);


                        // A value of another type in this flow fails the cast to EndLocationState
                        // with a ClassCastException.
                        if (viewModelDefaultScope != null) {
                            // read viewModel.getDefaultScope().getValue()
                            viewModelDefaultScopeGetValue = (EndLocationState) viewModelDefaultScope.getValue();
                        }


                        if (viewModelDefaultScopeGetValue != null) {
                            // read viewModel.getDefaultScope().getValue().primaryText
                            viewModelDefaultScopeGetValuePrimaryText = viewModelDefaultScopeGetValue.primaryText;
                            // read viewModel.getDefaultScope().getValue().latLng
                            viewModelDefaultScopeGetValueLatLngString = viewModelDefaultScopeGetValue.latLng;
                        }


                        if (viewModelDefaultScopeGetValueLatLngString != null) {
                            // read viewModel.getDefaultScope().getValue().latLng.latitude
                            viewModelDefaultScopeGetValueLatLngLatitude = viewModelDefaultScopeGetValueLatLngString.latitude;
                            // read viewModel.getDefaultScope().getValue().latLng.longitude
                            viewModelDefaultScopeGetValueLatLngLongitude = viewModelDefaultScopeGetValueLatLngString.longitude;
                        }
                }
        }
        // Writes use the same masks as the reads, so a view is set only in a pass that recomputed
        // its value; otherwise its text stays as the last pass left it.
        if ((dirtyFlags & 0x1cL) != 0) {

            // The end state's primaryText and latitude go to endPrimaryText and endTertiaryText,
            // while its longitude goes to startTertiaryText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endPrimaryText, viewModelDefaultScopeGetValuePrimaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTertiaryText, viewModelDefaultScopeGetValueLatLngLatitude);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTertiaryText, viewModelDefaultScopeGetValueLatLngLongitude);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The start state's primaryText and latitude go to startPrimaryText and
            // startSecondaryText, while its longitude goes to endSecondaryText; null strings are
            // still passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startPrimaryText, viewModelMainScopeGetValuePrimaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startSecondaryText, viewModelMainScopeGetValueLatLngLatitude);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endSecondaryText, viewModelMainScopeGetValueLatLngLongitude);
        }
        // The loader drives backgroundView, which is the view registered under the loadingView id.
        if ((dirtyFlags & 0x19L) != 0) {

            this.backgroundView.setVisibility(viewModelLoaderStateGetValueViewVISIBLEViewGONE);
        }
    }
}

/*
 * Binds a segments screen to a FrontViewModel. The loaderState flow shows or hides emptyView, and
 * the boolean measurements flow switches addButton between an end and a start icon and content
 * description. Emissions from either flow reach onFieldChange, while setViewModel and
 * invalidateAll mark the model or the whole binding; each path then requests a rebind.
 * executeBindings takes and clears the bits under the lock and runs only the sections whose mask,
 * 0xd for the loader or 0xe for measurements, contains a set bit.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.quanoria.android.apps.gps.tape.measure.R;

import front.FrontViewModel;

public final class SegmentsBinding extends ListFragmentBinding  {

    /**
     * Maps view ids to slots 2 to 10; slot 0 is the root and slot 1 the add button, and the
     * constructor clears the tags of both.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingView, 2);
        sViewsWithIds.put(R.id.mainGuideline, 3);
        sViewsWithIds.put(R.id.frontFragmentContainer, 4);
        sViewsWithIds.put(R.id.toggleButtonGroupContainer, 5);
        sViewsWithIds.put(R.id.toggleButtonGroup, 6);
        sViewsWithIds.put(R.id.toggleButtonPlain, 7);
        sViewsWithIds.put(R.id.toggleButtonMap, 8);
        sViewsWithIds.put(R.id.totalDisplacement, 9);
        sViewsWithIds.put(R.id.segmentsList, 10);
    }

    /**
     * Bits: 0x1 loaderState changed, 0x2 measurements changed, 0x4 view model replaced, 0x8 first
     * bind. Bits from 0x10 up are set only on the local copy in executeBindings().
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * @param bindingComponent The binding component
     * @param root The view putting binding on
     */
    public SegmentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: root, add button and the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private SegmentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes six of the mapped views to ListFragmentBinding in its parameter order; the
        // guideline, fragment container, toggle group container and both toggle buttons are mapped
        // but not passed on.
        super(bindingComponent, root,
        (android.view.View) bindings[2]
        ,(com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
        ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        ,(androidx.recyclerview.widget.RecyclerView) bindings[10]
        ,(com.google.android.material.button.MaterialButtonToggleGroup) bindings[6]
        ,(android.widget.TextView) bindings[9]
        );
        this.addButton.setTag(null);
        this.rootLayout.setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x8 is in both section masks, so the first pass binds both the loader visibility
                // and the add button.
                mDirtyFlags = 8L;
        }
        requestRebind();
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
    public final void setViewModel(FrontViewModel ViewModel) {
        // Stores the model in the inherited field that executeBindings reads.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both section masks, so a new or null model re-registers both flows.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 rather than OR-ing it, since that bit alone selects every section.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 2 is the viewModel variable, as notifyPropertyChanged(2) in setViewModel.
        if (variableId != 2) {
            return false;
        }
        setViewModel((FrontViewModel) variable);
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids must match the ids that executeBindings registers: 0 for loaderState, 1 for
        // measurements.
        switch (localFieldId) {
        case 0 :
            // field id 0 stands for all properties
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        case 1 :
            return onChangeViewModelMeasurements(fieldId);
        }
        return false;
    }

    /**
     * Local id 1, the measurements flow; only a whole-value change (fieldId 0) marks 0x2 and asks
     * for a rebind.
     */
    public final boolean onChangeViewModelMeasurements(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets emissions arriving during the pass mark bits for a
            // following pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoaderState = null;
        boolean viewModelLoaderStateGetValue = false;
        int viewModelLoaderStateGetValueViewVISIBLEViewGONE = 0;
        kotlinx.coroutines.flow.MutableStateFlow viewModelLoaderState1 = null;
        FrontViewModel viewModel = this.viewModel;
        kotlinx.coroutines.flow.StateFlow modelFlag = null;
        boolean modelFlagGetValueBoolean = false;
        java.lang.Boolean modelFlagGetValue = null;
        Drawable modelFlagGetValueDrawable = null;
        java.lang.String addButtonAndroidContentDescription = null;

        // 0xf is the union of both section masks.
        if (((dirtyFlags & 0xfL) != 0)) {


                // Loader section, mask 0xd. For example, loaderState true makes emptyView VISIBLE,
                // while false, a null flow or a null model gives GONE, since safeUnbox maps null
                // to false.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loaderState
                            viewModelLoaderState1 = viewModel.loaderState;
                        }
                        // Local id 0 must match case 0 in onFieldChange; passing a null flow drops
                        // the previous registration.
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoaderState1);


                        if (viewModelLoaderState1 != null) {
                            // read viewModel.loaderState.getValue()
                            viewModelLoaderState = (java.lang.Boolean) viewModelLoaderState1.getValue();
                        }


                        viewModelLoaderStateGetValue = safeUnbox(viewModelLoaderState);
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelLoaderStateGetValue) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read viewModel.loaderState.getValue() ? View.VISIBLE : View.GONE
                        viewModelLoaderStateGetValueViewVISIBLEViewGONE = viewModelLoaderStateGetValue ? View.VISIBLE : View.GONE;
                }

                // Measurements section, mask 0xe. The value is cast to Boolean, so the flow must
                // carry a Boolean; null unboxes to false.
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getMeasurements()
                            modelFlag = viewModel.getMeasurements();
                        }
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, modelFlag);


                        if (modelFlag != null) {
                            // read viewModel.getMeasurements().getValue()
                            modelFlagGetValue = (java.lang.Boolean) modelFlag.getValue();
                        }


                        modelFlagGetValueBoolean = safeUnbox(modelFlagGetValue);
                    // Bits 0x10 to 0x80 only record the taken branch on the local copy; the
                    // drawable and description below are chosen from the boolean directly.
                    if((dirtyFlags & 0xeL) != 0) {
                        if(modelFlagGetValueBoolean) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(modelFlagGetValueBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read @drawable/m_segment_end : @drawable/m_segment_start
                        modelFlagGetValueDrawable = modelFlagGetValueBoolean ?
                                    androidx.appcompat.content.res.AppCompatResources.getDrawable(addButton.getContext(), R.drawable.m_segment_end) :
                                    androidx.appcompat.content.res.AppCompatResources.getDrawable(addButton.getContext(), R.drawable.m_segment_start);

                        // read @string/end : @string/start
                        addButtonAndroidContentDescription = modelFlagGetValueBoolean ?
                                    addButton.getResources().getString(R.string.end) :
                                    addButton.getResources().getString(R.string.start);

                }
        }
        // For example, measurements true gives the m_segment_end icon with the end string as
        // content description, while false or null gives m_segment_start with start; both are
        // resolved through addButton's own context and resources.
        if ((dirtyFlags & 0xeL) != 0) {

            // The content description is set only when getBuildSdkInt() reports API level 4 or
            // higher; the icon is set regardless.
            if(getBuildSdkInt() >= 4) {

                this.addButton.setContentDescription(addButtonAndroidContentDescription);
            }
            this.addButton.setImageDrawable(modelFlagGetValueDrawable);
        }
        // Loader visibility lands on emptyView and is written only in a pass where the loader
        // section ran.
        if ((dirtyFlags & 0xdL) != 0) {

            this.emptyView.setVisibility(viewModelLoaderStateGetValueViewVISIBLEViewGONE);
        }
    }
}

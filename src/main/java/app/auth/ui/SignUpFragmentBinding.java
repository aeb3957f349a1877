/*
 * Binds the sign-up layout to a BaseSessionModel and shows the loading view only while the model's
 * loader StateFlow holds true. Construction maps the layout's views in one pass, gives the email,
 * password, loading, root and button views to AuthFragmentBinding, and requests a first rebind.
 * Later changes only set bits in mDirtyFlags: 0x1 for a new loader value, 0x2 for a new model and
 * 0x4 for a full refresh. executeBindings clears these bits and then applies them in one pass.
 */
package app.auth.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanoria.android.apps.gps.tape.measure.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.navigation.BaseViewModel;

import seldelio.BaseSessionModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SignUpFragmentBinding extends AuthFragmentBinding  {

    /**
     * Each entry sends a view ID to its index in the bindings array; index 0 holds the root and is
     * not mapped here.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.loadingView, 1);
        VIEW_ID_MAP.put(R.id.rootScrollView, 2);
        VIEW_ID_MAP.put(R.id.nestedRootContainer, 3);
        VIEW_ID_MAP.put(R.id.emailEditTextContainer, 4);
        VIEW_ID_MAP.put(R.id.emailEditText, 5);
        VIEW_ID_MAP.put(R.id.passwordEditTextContainer, 6);
        VIEW_ID_MAP.put(R.id.passwordEditText, 7);
        VIEW_ID_MAP.put(R.id.singUpButton, 8);
    }

    public SignUpFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 slots hold the root at 0 and the eight mapped views at 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_ID_MAP));
    }

    private SignUpFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The casts follow AuthFragmentBinding's parameter order: for example, bindings[8] is
        // singUpButton, passed as actionButton.
        super(bindingComponent, root
              , (com.google.android.material.textfield.TextInputEditText) bindings[5]
              , (android.view.View) bindings[1]
              , (com.google.android.material.textfield.TextInputEditText) bindings[7]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
              , (com.google.android.material.button.MaterialButton) bindings[8]
              );
        // views that are mapped but not bound
        TextInputLayout emailEditTextContainer = (TextInputLayout) bindings[4];
        ConstraintLayout nestedRootContainer = (ConstraintLayout) bindings[3];
        TextInputLayout passwordEditTextContainer = (TextInputLayout) bindings[6];
        ScrollView rootScrollView = (ScrollView) bindings[2];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so that it can be found from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Starting at 0x4 makes the first pass run even with no model, registering a null flow
            // and hiding the loading view.
            mDirtyFlags = 0x4L;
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
    public final void setViewModel(BaseSessionModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot, matching the one slot reserved by the
                // base constructor.
                return onChangeViewModelLoaderState((MutableStateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoaderState(MutableStateFlow ViewModelLoaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Reading and zeroing the flags together keeps any change that arrives mid-pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        int loadingVisibility = 0;
        StateFlow<Boolean> viewModelLoaderState = null;
        BaseViewModel viewModel = mViewModel;
        boolean loaderStateValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loader.state
                    viewModelLoaderState = viewModel.loaderState;
                }
                // Points observation at the current model's loader flow on each pass; with a null
                // model it passes null, which ends any earlier observation.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoaderState);

                // Example: with no model the flow is null, safeUnbox yields false and the loading
                // view is set to GONE.
                loaderStateValue = safeUnbox(viewModelLoaderState != null ? (Boolean) viewModelLoaderState.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(loaderStateValue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // loading view is shown while the loader state is true
            loadingVisibility = ((loaderStateValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingView.setVisibility(loadingVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The only variable is the view model.
        if (variable instanceof BaseSessionModel) {
            // Any BaseSessionModel is accepted whatever the variableId; other objects return false
            // and change nothing.
            setViewModel((BaseSessionModel) variable);
            return true;
        }
        return false;
    }
}

/*
 * Binds the login layout to a view model so that the loading view is visible while the model's
 * loader state is true. The constructor resolves the mapped views once, passes the bound ones to
 * the base class and schedules a first rebind. Setting the model, or a change in its observed
 * StateFlow, sets bits in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * those bits under the lock, then sets the loading view's visibility.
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

import app.account2.FeatureToggle;
import app.navigation.BaseViewModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBindingKtx;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class LoginFragmentBinding extends LoginBindingBase  {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.loadingView, 1);
        VIEW_ID_MAP.put(R.id.rootScrollView, 2);
        VIEW_ID_MAP.put(R.id.nestedRootContainer, 3);
        VIEW_ID_MAP.put(R.id.googleLoginButton, 4);
        VIEW_ID_MAP.put(R.id.facebookLoginButton, 5);
        VIEW_ID_MAP.put(R.id.emailEditTextContainer, 6);
        VIEW_ID_MAP.put(R.id.emailEditText, 7);
        VIEW_ID_MAP.put(R.id.passwordEditTextContainer, 8);
        VIEW_ID_MAP.put(R.id.passwordEditText, 9);
        VIEW_ID_MAP.put(R.id.customLoginButton, 10);
        VIEW_ID_MAP.put(R.id.forgotPasswordButton, 11);
    }

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 slots hold the root at index 0 plus the eleven mapped views at 1 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }

    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the base constructor's parameter order, so each index must hold the
        // matching view: for example, bindings[10] is customLoginButton and bindings[0] is the
        // root.
        super(bindingComponent, root
              , (MaterialButton) bindings[10]
              , (TextInputEditText) bindings[7]
              , (MaterialButton) bindings[5]
              , (MaterialButton) bindings[11]
              , (MaterialButton) bindings[4]
              , (View) bindings[1]
              , (TextInputEditText) bindings[9]
              , (ConstraintLayout) bindings[0]
              );
        // views that are mapped but not bound
        TextInputLayout emailEditTextContainer = (TextInputLayout) bindings[6];
        ConstraintLayout nestedRootContainer = (ConstraintLayout) bindings[3];
        TextInputLayout passwordEditTextContainer = (TextInputLayout) bindings[8];
        ScrollView rootScrollView = (ScrollView) bindings[2];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 0x4 is the full-refresh bit, so the first pass registers the loader flow and
            // sets visibility even before a model is set.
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
    public final void setViewModel(FeatureToggle ViewModel) {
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
                return onChangeViewModelLoaderState((MutableStateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoaderState(MutableStateFlow ViewModelLoaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks a new loader value; returning true asks the base class to
                    // rebind.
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
            // Copying and clearing the flags under the lock means a change during the pass sets
            // fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int loadingVisibility = 0;
        BaseViewModel viewModel = mViewModel;
        StateFlow<Boolean> viewModelLoaderState = null;
        boolean loaderStateValue = false;

        // The mask 0x7 covers the loader, model and full-refresh bits, so any one of them
        // recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loader.state
                    viewModelLoaderState = viewModel.loaderState;
                }
                // Re-registering on each pass moves observation to the current model's flow, or
                // drops it when the model is null.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelLoaderState);

                // A null model, flow or value unboxes to false, which leaves the loading view
                // GONE.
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
        if (variable instanceof FeatureToggle) {
            // variableId is not checked: any FeatureToggle becomes the view model, and any other
            // object returns false.
            setViewModel((FeatureToggle) variable);
            return true;
        }
        return false;
    }
}

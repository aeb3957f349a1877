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

import databinding.c_2;
import databinding.f_2;
import databinding.i_2;

import uh.j0_2;
import uh.k0_2;

/**
 * Binding for the sign-up layout. Bit 0x1 marks a loader state change, 0x2 a new view model, and
 * 0x4 the initial bind. w() runs its work when any bit in 0x7 is set.
 */
public final class SignUpFragmentBinding extends AuthFragmentBinding  {

    /**
     * Each slot number here must match the cast applied to that slot in the private constructor.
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

    public SignUpFragmentBinding(c_2 bindingComponent, View root) {
        // There are nine slots. Slot 0 is the root layout, which is not in the map, and slots 1 to
        // 8 are the mapped views.
        this(bindingComponent, root, f_2.B(root, 9, VIEW_ID_MAP));
    }

    private SignUpFragmentBinding(c_2 bindingComponent, View root, Object[] bindings) {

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
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial-bind bit is pending once construction ends.
            mDirtyFlags = 0x4L;
        }
        E();
    }

    @Override
    public final boolean y() {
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
            // Without this bit, a new model would not be read until some other change arrived.
            mDirtyFlags |= 0x2L;
        }
        o(2);
        E();
    }

    @Override
    public final boolean C(int localFieldId, int fieldId, Object object) {
        // Id 0 is the loader state, matching the id used with it in w().
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoaderState((j0_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoaderState(j0_2 ViewModelLoaderState, int fieldId) {
        // Field ids other than 0 leave the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void w() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so updates made during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int loadingVisibility = 0;
        k0_2 viewModelLoaderState = null;
        BaseViewModel viewModel = mViewModel;
        boolean loaderStateValue = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // A null view model leaves the loader state null.
                if (viewModel != null) {
                    // read viewModel.loader.state
                    viewModelLoaderState = viewModel.loaderState;
                }
                i_2.a(this, 0, viewModelLoaderState);

                loaderStateValue = f_2.F(viewModelLoaderState != null ? (Boolean) viewModelLoaderState.getValue() : null);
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
}

/*
 * Holds the view references and view model for the auth_fragment_register layout, and leaves
 * rebinding to a concrete subclass. A subclass constructor passes the views it has already
 * resolved up to this class. Its setViewModel stores the model in mViewModel, which getViewModel
 * then returns.
 */
package app.auth.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import seldelio.BaseSessionModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.quanoria.android.apps.gps.tape.measure.R;

public abstract class AuthFragmentBinding extends ViewDataBinding  {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The views are fixed at construction. The constructor takes them in a different order from
     * the field declarations (actionButton comes last), so callers must follow the parameter
     * order, not the field order.
     */
    public final com.google.android.material.textfield.TextInputEditText emailEditText;
    public final android.view.View loadingView;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final com.google.android.material.textfield.TextInputEditText passwordEditText;
    // variables
    public BaseSessionModel mViewModel;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AuthFragmentBinding(Object bindingComponent, View root
        , com.google.android.material.textfield.TextInputEditText emailEditText
        , android.view.View loadingView
        , com.google.android.material.textfield.TextInputEditText passwordEditText
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.google.android.material.button.MaterialButton actionButton
        ) {
        // The 1 tells ViewDataBinding to reserve one observable slot, which the subclass fills
        // with the loader state flow as local field 0.
        super(bindingComponent, root, 1);
        this.emailEditText = emailEditText;
        this.loadingView = loadingView;
        this.passwordEditText = passwordEditText;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }
    /**
     * Implementations store the model and schedule a rebind; this class only declares the method.
     */
    public abstract void setViewModel(BaseSessionModel ViewModel);

    public BaseSessionModel getViewModel() {
        return mViewModel;
    }

    /** Inflates auth_fragment_register and binds it (no binder mapper: the one binding class is built directly). */
    public static AuthFragmentBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.auth_fragment_register, container, attachToParent, null);
    }

}

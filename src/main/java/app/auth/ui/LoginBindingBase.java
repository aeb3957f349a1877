/*
 * Base class that holds the login screen's views as final fields, plus a mutable view-model slot;
 * a concrete subclass supplies setViewModel. The view fields are set once, in the constructor, and
 * never reassigned, so callers may keep them. Only mViewModel changes later.
 */
package app.auth.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.quanoria.android.apps.gps.tape.measure.R;

import app.account2.FeatureToggle;

/**
 * Base of the login screen's binding (auth_fragment_login): the views LoginFragment uses and its view
 * model. LoginFragmentBinding passes the views in this constructor's order.
 */
public abstract class LoginBindingBase extends ViewDataBinding {
    public final MaterialButton customLoginButton;
    public final TextInputEditText emailEditText;
    public final MaterialButton facebookLoginButton;
    public final MaterialButton forgotPasswordButton;
    public final MaterialButton googleLoginButton;
    public final View loadingView;
    public final TextInputEditText passwordEditText;
    public final ConstraintLayout rootLayout;
    /**
     * Public and non-final so that the subclass's setter can write it directly.
     */
    public FeatureToggle mViewModel;

    public LoginBindingBase(Object bindingComponent, View root, MaterialButton customLoginButton,
            TextInputEditText emailEditText, MaterialButton facebookLoginButton, MaterialButton forgotPasswordButton,
            MaterialButton googleLoginButton, View loadingView, TextInputEditText passwordEditText,
            ConstraintLayout rootLayout) {
        // Reserves one local-field observer slot in ViewDataBinding, where ViewModelBinding
        // reserves none.
        super(bindingComponent, root, 1);
        this.customLoginButton = customLoginButton;
        this.emailEditText = emailEditText;
        this.facebookLoginButton = facebookLoginButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.googleLoginButton = googleLoginButton;
        this.loadingView = loadingView;
        this.passwordEditText = passwordEditText;
        this.rootLayout = rootLayout;
    }

    /**
     * getViewModel reads mViewModel, so an implementation has to store its argument there, or the
     * getter keeps returning null.
     */
    public abstract void setViewModel(FeatureToggle viewModel);

    public FeatureToggle getViewModel() {
        return mViewModel;
    }

    /** Inflates auth_fragment_login and binds it (no binder mapper: the one binding class is built directly). */
    public static LoginBindingBase inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Passes a null binding component and lets the generic result type narrow to
        // LoginBindingBase.
        return inflateInternal(inflater, R.layout.auth_fragment_login, container, attachToParent, null);
    }
}

/*
 * Binds the auth entry screen. Every view is found once, at construction, and each lands in a
 * non-null property, so a layout without one of these ids throws at once.
 */
package app.auth.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.navigation.BaseViewModel
import com.quanoria.android.apps.gps.tape.measure.R

/** Binding of auth_fragment_entry: the splash header and the register, login, Google and Facebook buttons. */
class EntryFragmentBinding(component: DataBindingComponent?, root: View) : ViewModelBinding<BaseViewModel>(component, root) {
    /**
     * Exposed as a plain View: callers can attach click listeners but cannot reach any
     * button-specific API.
     */
    val customRegisterButton: View = root.findViewById(R.id.customRegisterButton)
    val googleLoginButton: View = root.findViewById(R.id.googleLoginButton)
    val facebookLoginButton: View = root.findViewById(R.id.facebookLoginButton)
    val loginButton: View = root.findViewById(R.id.loginButton)
    val splashLabel: TextView = root.findViewById(R.id.splashLabel)
    val splashBackground: View = root.findViewById(R.id.splashBackground)
    val splashBackgroundLogo: View = root.findViewById(R.id.splashBackgroundLogo)
    /**
     * A plain property with no setter logic, so setting the view model, either directly or through
     * setVariable with id 2, changes no view.
     */
    override var viewModel: BaseViewModel? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): EntryFragmentBinding =
            inflateInternal(inflater, R.layout.auth_fragment_entry, container, attachToParent, null)
    }
}

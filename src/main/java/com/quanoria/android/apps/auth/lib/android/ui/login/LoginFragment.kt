/*
 * Runs the login screen. onCreateView inflates a binding that carries a fragment-scoped
 * LoginViewModelImpl, and onViewReady makes the fragment the click listener for four buttons.
 * onMenuItemSelected runs in lifecycleScope: it first awaits the interstitial-ad check, then logs
 * a click event and either sends credentials through dispatchAction or opens the forgot-password
 * dialog. The email typed into that dialog comes back through the "AuthForgotPasswordDialog"
 * result listener and goes to setEnabledFor. The binding exists only from onCreateView until
 * onBeforeDestroyView, and getBinding and getViewModel throw outside that window.
 */
package com.quanoria.android.apps.auth.lib.android.ui.login

import app.account2.FeatureToggle
import app.account2.LoginSubmitAction
import app.account2.LoginViewModelImpl
import app.ads.AdsManager
import advert.AdvertViewer as AdvertConfig
import app.firebase.FirebaseManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import app.auth.ui.LoginBindingBase
import app.dialog2.BaseDialog
import app.dialog2.EditTextDialog
import app.dialog2.TextActionCallback
import app.ui.ext.getStringResource
import kotlinx.coroutines.launch
import app.auth.login.LoginCredentials
import app.auth.login.LoginManagerImpl
import app.navigation.NavigationKey
import app.navigation.ViewModelFragment
import util.getTrimmedText

class LoginFragment : ViewModelFragment<FeatureToggle>() {
    companion object {
        /**
         * Runs LoginSubmitAction inside the view model's launchWithLoader, so the loader wraps
         * every kind of login submission. It reads getViewModel, so the binding must still exist
         * when this is called.
         */
        private fun dispatchAction(owner: LoginFragment, credentials: LoginCredentials) {
            owner.getViewModel().launchWithLoader { LoginSubmitAction(owner, credentials).invoke() }
        }
    }

    /**
     * Assigned in onCreate, which runs before any view is created; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginManager: LoginManagerImpl

    /**
     * Holds a value only between onCreateView and onBeforeDestroyView, so the fragment keeps no
     * reference to a destroyed view.
     */
    private var binding: LoginBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginManager = LoginManagerImpl(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginBindingBase.inflate(inflater, container, false)
            .apply {
                // The view model is scoped to the fragment, so it outlives a recreated view. Data
                // binding observes through viewLifecycleOwner.
                viewModel = ViewModelProvider(this@LoginFragment)[LoginViewModelImpl::class.java]
                lifecycleOwner = viewLifecycleOwner
            }
        return getBinding().root
    }

    override fun getNavigationKey(): NavigationKey =
        NavigationKey.NavigationRequest("AuthLoginView")

    /**
     * Throws IllegalArgumentException before onCreateView and after onBeforeDestroyView, when the binding
     * is null.
     */
    fun getBinding(): LoginBindingBase = requireNotNull(binding)

    /**
     * Throws IllegalArgumentException when the binding is null or when the binding has no view
     * model set.
     */
    override fun getViewModel(): FeatureToggle =
        requireNotNull(getBinding().viewModel)

    override fun onMenuItemSelected(viewId: Int) {
        // Shows an interstitial ad, if one is due, before handling the click
        lifecycleScope.launch {
            // A null ad config throws here, and the click is then not handled. The steps below run
            // only after showInterstitialAdIfNeeded returns.
            val config: AdvertConfig = requireNotNull(AdsManager.adConfig)
            config.showInterstitialAdIfNeeded()

            with(this@LoginFragment) {
                when (viewId) {
                    R.id.googleLoginButton -> {
                        FirebaseManager.EventLogger.logClick(FirebaseManager.EventType.CLICK, "GoogleLoginClick")
                        dispatchAction(this, LoginCredentials.GoogleCredentials.INSTANCE)
                    }
                    R.id.facebookLoginButton -> {
                        FirebaseManager.EventLogger.logClick(FirebaseManager.EventType.CLICK, "FacebookLoginClick")
                        dispatchAction(this, LoginCredentials.FacebookCredentials.INSTANCE)
                    }
                    R.id.customLoginButton -> {
                        FirebaseManager.EventLogger.logClick(FirebaseManager.EventType.CLICK, "CustomLoginClick")
                        val email: String =
                            getBinding().emailEditText.getTrimmedText()
                        val password: String =
                            getBinding().passwordEditText.getTrimmedText()

                        // Custom login is submitted only when isEnabledFor accepts the trimmed
                        // email; otherwise the click does nothing further.
                        if (getViewModel().isEnabledFor(email)) {
                            dispatchAction(this, LoginCredentials.CustomCredentials(email, password))
                        }
                    }
                    R.id.forgotPasswordButton -> {
                        FirebaseManager.EventLogger.logClick(FirebaseManager.EventType.CLICK, "ForgotPasswordClick")
                        // The dialog is prefilled with the current trimmed email field. Its result
                        // returns under the same "AuthForgotPasswordDialog" tag that onViewReady
                        // listens on.
                        EditTextDialog.Companion.show(
                            this,
                            "AuthForgotPasswordDialog",
                            getStringResource(R.string.enterEmail, this),
                            getStringResource(R.string.email, this),
                            getBinding().emailEditText.getTrimmedText(),
                            32,
                            getStringResource(R.string.resetPassword, this),
                            bundleOf()
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onBeforeDestroyView() {
        // After this, getBinding and getViewModel throw until onCreateView runs again.
        binding = null
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        with(getBinding()) {
            googleLoginButton.setOnClickListener(this@LoginFragment)
            forgotPasswordButton.setOnClickListener(this@LoginFragment)
            customLoginButton.setOnClickListener(this@LoginFragment)
            facebookLoginButton.setOnClickListener(this@LoginFragment)
        }

        // A null email from the dialog becomes an empty string before it reaches setEnabledFor.
        // The second callback argument is ignored.
        BaseDialog.DialogHelper.setFragmentResultListener(
            this, "AuthForgotPasswordDialog",
            TextActionCallback { email, _ ->
                getViewModel().setEnabledFor(email ?: "")
            }
        )
    }
}

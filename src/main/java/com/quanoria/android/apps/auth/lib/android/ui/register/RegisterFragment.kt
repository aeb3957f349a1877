/*
 * Runs the registration screen. A sign-up click first awaits the interstitial-ad check, then
 * builds CustomCredentials from the trimmed email and password and shows AuthTermsDialog with
 * them. When that dialog answers under "AuthTermsDialog" with CustomCredentials, the view model's
 * updateSession receives the email and password. Each value of the session flow is published as a
 * fragment result under "AuthRegisterView", and the fragment then navigates up. The binding has
 * the same lifetime as in the login screen: set in onCreateView and cleared in
 * onBeforeDestroyView.
 */
package com.quanoria.android.apps.auth.lib.android.ui.register

import app.ads.AdsManager
import advert.AdvertViewer as AdvertConfig
import app.firebase.FirebaseManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import app.auth.ui.AuthFragmentBinding
import app.dialog2.BaseDialog
import kotlinx.coroutines.launch
import app.auth.login.LoginCredentials
import app.navigation.NavigationKey
import app.navigation.ViewModelFragment
import seldelio.BaseSessionModel
import seldelio.RegisterViewModelProvider
import app.auth.terms.AuthTermsDialog
import app.auth.terms.ModeArgumentHandler
import app.auth.util.currentGraph
import app.auth.util.trimmedText

class RegisterFragment : ViewModelFragment<BaseSessionModel>() {

    private var binding: AuthFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AuthFragmentBinding.inflate(inflater, container, false)
            .apply {
                // The view model is scoped to the fragment, and getViewModel returns it as
                // BaseSessionModel.
                viewModel = ViewModelProvider(this@RegisterFragment)[RegisterViewModelProvider::class.java]
                lifecycleOwner = viewLifecycleOwner
            }
        return getBinding().root
    }

    override fun getNavigationKey(): NavigationKey =
        NavigationKey.NavigationRequest("AuthRegisterView")

    /**
     * Throws IllegalArgumentException before onCreateView and after onBeforeDestroyView.
     */
    fun getBinding(): AuthFragmentBinding = requireNotNull(binding)

    override fun getViewModel(): BaseSessionModel = requireNotNull(getBinding().viewModel)

    override fun onMenuItemSelected(viewId: Int) {
        // Shows an interstitial ad, if one is due, before handling the click
        lifecycleScope.launch {
            // A null ad config throws here, so the click is dropped.
            val config: AdvertConfig = requireNotNull(AdsManager.adConfig)
            config.showInterstitialAdIfNeeded()

            with(this@RegisterFragment) {
                when (viewId) {
                    R.id.singUpButton -> {
                        FirebaseManager.EventLogger.logClick(FirebaseManager.EventType.CLICK, "CustomRegistrationClick")
                        // The credentials are not checked here and are handed to the terms dialog
                        // as they are.
                        val credentials = LoginCredentials.CustomCredentials(
                            getBinding().emailEditText.trimmedText, getBinding().passwordEditText.trimmedText
                        )
                        AuthTermsDialog.Launcher.show(this, credentials)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onBeforeDestroyView() {
        binding = null
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        with(getBinding()) {
            actionButton.setOnClickListener(this@RegisterFragment)
        }

        // Each session emission is stored under the "account" key. When currentGraph is null, the
        // result is still set but no navigation happens.
        collectFlow(getViewModel().session) { session, _ ->
            setFragmentResult("AuthRegisterView", bundleOf("account" to session))
            currentGraph?.navigateUp()
        }

        BaseDialog.DialogHelper.setFragmentResultListener(
            this, "AuthTermsDialog",
            ModeArgumentHandler { mode ->
                if (mode is LoginCredentials.CustomCredentials) {
                    getViewModel().updateSession(
                        mode.email, mode.password
                    )
                }
            }
        )
    }
}

/*
 * Handles the sign-in entry screen: it routes to the registration or login screens, and it starts
 * Google or Facebook sign-in only after a terms dialog returns a mode. The register and login
 * screens send back an Account through fragment results, and navigateToDetails then opens the
 * details screen with that account as its argument. Each button selection waits for an
 * interstitial ad before it acts. onViewReady sets the click listeners, the splash colours and
 * every result listener once the binding exists.
 */
package com.quanoria.android.apps.auth.lib.android.ui.entry

import ads.AdsProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import app.dialog2.BaseDialog
import entry.EntryViewModel
import app.auth.login2.login
import app.firebase.FirebaseManager
import kotlinx.coroutines.launch
import app.auth.login.LoginCredentials
import app.auth.login.LoginManagerImpl
import app.auth.model.Account
import app.navigation.BaseViewModel
import app.navigation.NavigationKey
import app.navigation.ViewModelFragment
import app.account2.SeldeLioHandler
import app.auth.terms.AuthTermsDialog
import app.auth.terms.ModeArgumentHandler
import ui.FragmentEntryBinding
import app.auth.util.navigateTo

class EntryFragment : ViewModelFragment<BaseViewModel>() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var loginManager: LoginManagerImpl

    /**
     * Non-null only between onCreateView and onBeforeDestroyView; requireBinding throws outside
     * that window.
     */
    private var binding: FragmentEntryBinding? = null

    override fun getNavigationKey(): NavigationKey =
        NavigationKey.NavigationRequest("AuthEntryView")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginManager = LoginManagerImpl(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentEntryBinding.inflate(inflater, container, false).apply {
            // Scoped to this fragment, so view recreation reuses the same EntryViewModel.
            viewModel = ViewModelProvider(this@EntryFragment).get<EntryViewModel>()
            lifecycleOwner = viewLifecycleOwner
        }
        return requireBinding().root
    }

    override fun onMenuItemSelected(itemId: Int) {
        lifecycleScope.launch {
            // The navigation or dialog below starts only after this returns;
            // AdsProvider.advertViewer must be set or requireNotNull throws.
            requireNotNull(AdsProvider.advertViewer).showInterstitialAdIfNeeded()
            when (itemId) {
                R.id.customRegisterButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventCategory.CLICK, "OpenRegistrationClick")
                    navigateTo(
                        R.id.action_entryFragment_to_registerFragment,
                        bundleOf()
                    )
                }

                R.id.googleLoginButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventCategory.CLICK, "GoogleRegistrationClick")
                    // Shows the terms dialog instead of logging in; the login starts from the
                    // "AuthTermsDialog" result listener in onViewReady, using the mode the dialog
                    // returns.
                    AuthTermsDialog.Launcher.show(
                        this@EntryFragment,
                        LoginCredentials.GoogleCredentials.INSTANCE
                    )
                }

                R.id.facebookLoginButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventCategory.CLICK, "FacebookRegistrationClick")
                    // Same path as Google, but the dialog is given FacebookCredentials.
                    AuthTermsDialog.Launcher.show(
                        this@EntryFragment,
                        LoginCredentials.FacebookCredentials.INSTANCE
                    )
                }

                R.id.loginButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventCategory.CLICK, "OpenLoginPanelClick")
                    navigateTo(
                        R.id.action_entryFragment_to_loginFragment,
                        bundleOf()
                    )
                }

            }
        }
    }

    override fun onBeforeDestroyView() {
        // Drops the view tree reference; later requireBinding or viewModel calls throw
        // IllegalArgumentException.
        binding = null
    }

    /**
     * Backed by the binding, so this is valid only between onCreateView and onBeforeDestroyView.
     */
    override fun getViewModel(): BaseViewModel =
        requireNotNull(requireBinding().viewModel)

    override fun onViewReady(savedInstanceState: Bundle?) {
        requireBinding().customRegisterButton.setOnClickListener(this)
        requireBinding().facebookLoginButton.setOnClickListener(this)
        requireBinding().googleLoginButton.setOnClickListener(this)
        requireBinding().loginButton.setOnClickListener(this)
        // Both splash backgrounds take the label's default text colour, so they follow whatever
        // colour the layout or theme gives that label.
        val defaultColor = requireBinding().splashLabel.textColors.defaultColor
        requireBinding().splashBackground.setBackgroundColor(defaultColor)
        requireBinding().splashBackgroundLogo.setBackgroundColor(defaultColor)
        // The keys "AuthRegisterView" and "AuthLoginView" must match the keys used by the screens
        // that set these results; both paths open the details screen with the returned account.
        setFragmentResultListener("AuthRegisterView", SeldeLioHandler { account ->
            navigateToDetails(account)
        })
        setFragmentResultListener("AuthLoginView", SeldeLioHandler { account ->
            navigateToDetails(account)
        })
        // The key must match the tag under which AuthTermsDialog delivers its result, or login
        // never starts.
        BaseDialog.DialogHelper.setFragmentResultListener(
            this,
            "AuthTermsDialog",
            ModeArgumentHandler { mode ->
                viewModel.launchWithLoader {
                    // Runs inside launchWithLoader, so the view model's loader wraps the whole
                    // login call.
                    login(
                        this@EntryFragment,
                        mode
                    )
                }
            }
        )
        // Skipped when the fragment has no activity; otherwise the soft keyboard of the focused
        // view, if there is one, is hidden.
        activity?.let { activity ->
            activity.currentFocus?.apply {
                // Flags 0 hides the keyboard without any extra conditions; a missing
                // InputMethodManager makes requireNotNull throw.
                requireNotNull(activity.getSystemService<InputMethodManager>())
                    .hideSoftInputFromWindow(
                        windowToken,
                        0
                    )
            }
        }
    }

    fun requireBinding(): FragmentEntryBinding = requireNotNull(binding)

    fun navigateToDetails(account: Account) {
        // The details screen receives the account under the "account" key, so it must be
        // Parcelable or Serializable for bundleOf to accept it.
        navigateTo(
            R.id.action_entryFragment_to_detailsFragment,
            bundleOf("account" to account)
        )
    }
}

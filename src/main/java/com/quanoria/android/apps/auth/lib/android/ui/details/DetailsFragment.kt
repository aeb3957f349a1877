/*
 * Shows the signed-in account screen, with logout, account deletion and an optional nested
 * fragment built from the account's credentials. onCreateView creates the binding and stores a
 * SavedAccountViewModel in it, and getViewModel reads that model back from the binding, so the
 * view model can be reached only while the binding exists. A selected item first waits for an
 * interstitial ad and then either logs out or opens a confirmation dialog. Deletion happens only
 * when that dialog's positive action comes back through the result listener that onViewReady
 * registers.
 */
package com.quanoria.android.apps.auth.lib.android.ui.details

import app.account.ui.AccountViewModelBase
import app.account.ui.deleteAccount
import app.account.ui.logout
import app.account.ui.SavedAccountViewModel
import ads.AdsProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.lifecycle.lifecycleScope
import app.auth.AuthHelper
import com.quanoria.android.apps.ads.lib.android.main.showInterstitialAdIfNeeded
import com.quanoria.android.apps.gps.tape.measure.R
import app.dialog2.BaseDialog
import app.dialog2.SimpleDialog
import app.ui.ext.getStringResource
import app.firebase.FirebaseManager
import kotlinx.coroutines.launch
import app.auth.login.LoginManagerImpl
import app.navigation.NavigationKey
import app.navigation.ViewModelFragment
import ui.FragmentDetailsBinding
import app.auth.util.toCredentials

class DetailsFragment : ViewModelFragment<AccountViewModelBase>() {

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var loginManager: LoginManagerImpl

    /**
     * Non-null only from onCreateView until onBeforeDestroyView; requireBinding throws outside
     * that window.
     */
    private var binding: FragmentDetailsBinding? = null

    override fun getNavigationKey(): NavigationKey =
        NavigationKey.NavigationRequest("AuthDetailsView")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginManager = LoginManagerImpl(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDetailsBinding.inflate(inflater, container, false).apply {
            // Scoped to this fragment, so the same SavedAccountViewModel instance is returned when
            // the view is recreated while the fragment lives.
            viewModel = ViewModelProvider(this@DetailsFragment).get<SavedAccountViewModel>()
            // Uses the view's lifecycle rather than the fragment's, so data-binding observers stop
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return requireBinding().root
    }

    override fun onMenuItemSelected(itemId: Int) {
        // Runs in the fragment's lifecycle scope: if the fragment is destroyed while the ad call
        // is pending, the coroutine is cancelled and the chosen action never starts.
        lifecycleScope.launch {
            // The action below starts only after this returns; AdsProvider.advertViewer must
            // already be set or requireNotNull throws.
            requireNotNull(AdsProvider.advertViewer).showInterstitialAdIfNeeded()
            when (itemId) {
                R.id.logoutButton -> {
                    FirebaseManager.logEvent(FirebaseManager.EventCategory.CLICK, "LogoutClick")
                    viewModel.launchWithLoader { logout() }
                }

                R.id.removeData -> {
                    FirebaseManager.logEvent(FirebaseManager.EventCategory.CLICK, "DeleteAccountClick")
                    // Deletes nothing itself; the tag must match the one passed to
                    // setResultListener in onViewReady, which receives the user's choice. The same
                    // string serves as both title and positive button text.
                    SimpleDialog.DialogLauncher.showDialogWithDefaults(
                        this@DetailsFragment,
                        "AuthDeleteAccountDialog",
                        getStringResource(R.string.deleteAccount, this@DetailsFragment),
                        getStringResource(R.string.deleteAccountDesc, this@DetailsFragment),
                        getStringResource(R.string.deleteAccount, this@DetailsFragment),
                        getStringResource(R.string.cancel, this@DetailsFragment),
                    )
                }

            }
        }
    }

    override fun onBeforeDestroyView() {
        // Drops the reference to the view tree; any later requireBinding or viewModel access
        // throws IllegalArgumentException.
        binding = null
    }

    override fun getViewModel(): AccountViewModelBase =
        requireNotNull(requireBinding().viewModel)

    override fun onViewReady(savedInstanceState: Bundle?) {
        requireBinding().logoutButton.setOnClickListener(this)
        requireBinding().removeData.setOnClickListener(this)
        SimpleDialog.Companion.setResultListener(
            this,
            "AuthDeleteAccountDialog",
            { action, _ ->
                if (action == BaseDialog.DialogAction.PositiveAction) {
                    // Only the positive action deletes the account; any other action from this
                    // dialog is ignored.
                    viewModel.launchWithLoader { deleteAccount() }
                }
            }
        )
        // Added only while the container holds no nested fragment (a returning screen keeps its own)
        childFragmentManager.findFragmentById(R.id.nestedFragmentContainer) ?: requireNotNull(AuthHelper.authStore).nestedFragmentCreator?.invoke(
            viewModel.account.value.toCredentials()
        )?.apply {
            // The creator yields a Kotlin class as first and its arguments as second, or null, in
            // which case nothing is added; AuthHelper.authStore must be set or requireNotNull
            // throws.
            childFragmentManager.commit {
                // Lets the fragment manager optimize the operations in this transaction.
                setReorderingAllowed(true)
                add(R.id.nestedFragmentContainer, first.java, second)
            }
        }
    }

    /**
     * Throws IllegalArgumentException when called before onCreateView or after
     * onBeforeDestroyView.
     */
    fun requireBinding(): FragmentDetailsBinding = requireNotNull(binding)
}

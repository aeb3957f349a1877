/*
 * Covers the signed-out entry screen of the auth graph: Facebook sign-in with and without an
 * e-mail, e-mail sign-up and e-mail login. Each test clears the stored account and the Facebook
 * token so the entry screen opens. It then clicks through, polling the main looper until the
 * expected fragment becomes the primary navigation fragment. Both sign-in paths that create an
 * account pass through the terms dialog first, which agreeToTerms accepts.
 */
package com.quanoria.android.apps.auth.lib.android.ui.entry

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.account.TestServer
import app.auth.login.AccountStoreImpl
import app.auth.model.AccountType
import com.facebook.StandInFacebook
import com.quanoria.android.apps.auth.lib.android.ui.details.DetailsFragment
import com.quanoria.android.apps.auth.lib.android.ui.register.RegisterFragment
import com.quanoria.android.apps.auth.lib.android.ui.login.LoginFragment
import app.auth.login.RegisterManagerImpl
import kotlinx.coroutines.runBlocking
import com.quanoria.android.apps.gps.tape.measure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class EntryFragmentTest {
    /**
     * Polls `done` for up to 300 rounds, each advancing the main looper by 50 ms and sleeping 10
     * ms. On a timeout it returns without failing, so the next cast or assertion reports the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * A getter rather than a stored field, so every read asks the provider for the current store.
     */
    private val store get() = AccountStoreImpl.AccountStoreProvider.get()

    /** The auth graph in an activity, signed out, with the ad layer started as App starts it. */
    private fun openAuthGraph(): NavHostFragment {
        TestServer.setUp()
        // Both the stored account and the Facebook access token are cleared; if either were left
        // set, the graph could skip the entry screen.
        store.setAccount(null)
        com.facebook.AccessToken.setCurrentAccessToken(null)
        return TestServer.openAuthGraph()
    }

    private fun agreeToTerms(host: NavHostFragment) {
        // The dialog fragment is awaited first, then its dialog, because the fragment is added
        // before its dialog is shown.
        idleUntil { host.childFragmentManager.findFragmentByTag("AuthTermsDialog") != null }
        val terms = host.childFragmentManager.findFragmentByTag("AuthTermsDialog") as DialogFragment
        idleUntil { terms.dialog?.isShowing == true }
        terms.requireDialog().findViewById<TextView>(R.id.agreeButton).performClick()
    }

    @Test
    fun facebookSignInAfterTheTermsDialogOpensTheDetails() {
        val host = openAuthGraph()
        val email = "fb-${UUID.randomUUID()}@example.org"
        StandInFacebook.setUser("fb-" + UUID.randomUUID(), email)

        // No stored account: the entry screen; Facebook first asks to agree to the terms.
        val entry = host.childFragmentManager.primaryNavigationFragment as EntryFragment
        entry.requireBinding().facebookLoginButton.performClick()
        agreeToTerms(host)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is DetailsFragment }

        // The stored account's type is checked, not only the screen, so a sign-in through another
        // path would fail here.
        assertEquals(AccountType.Facebook, store.account?.loginType)
        val details = host.childFragmentManager.primaryNavigationFragment as DetailsFragment
        assertEquals(email, details.requireView().findViewById<TextView>(R.id.emailText).text.toString())
    }

    @Test
    fun facebookUserWhoSharesNoEmailIsSignedInToo() {
        val host = openAuthGraph()
        // A null e-mail stands for a Facebook user who shares none; sign-in must still store a
        // Facebook account.
        StandInFacebook.setUser("fb-" + UUID.randomUUID(), null)

        (host.childFragmentManager.primaryNavigationFragment as EntryFragment).requireBinding().facebookLoginButton.performClick()
        agreeToTerms(host)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is DetailsFragment }

        assertEquals(AccountType.Facebook, store.account?.loginType)
    }

    @Test
    fun emailSignUpAfterTheTermsDialogOpensTheDetails() {
        val host = openAuthGraph()
        val email = "new-${UUID.randomUUID()}@example.org"

        (host.childFragmentManager.primaryNavigationFragment as EntryFragment).requireBinding().customRegisterButton.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is RegisterFragment }
        val register = host.childFragmentManager.primaryNavigationFragment as RegisterFragment
        // The e-mail is entered with a leading and a trailing space. The stored e-mail must equal
        // the bare address, so the sign-up flow trims the input.
        register.getBinding().emailEditText.setText(" $email ")
        register.getBinding().passwordEditText.setText("secret-pass-1")
        register.getBinding().actionButton.performClick()
        // The terms dialog appears after the register button is pressed, not before the register
        // screen opens.
        agreeToTerms(host)
        idleUntil { host.childFragmentManager.primaryNavigationFragment is DetailsFragment }

        assertEquals(AccountType.Custom, store.account?.loginType)
        assertEquals(email, store.account?.email)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is DetailsFragment)
    }

    @Test
    fun emailLoginOpensTheDetails() {
        val host = openAuthGraph()
        val email = "old-${UUID.randomUUID()}@example.org"
        // The account is registered directly on the server first, so the login screen signs in to
        // an existing account. This path has no terms step.
        runBlocking { RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow() }

        (host.childFragmentManager.primaryNavigationFragment as EntryFragment).requireBinding().loginButton.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is LoginFragment }
        val login = host.childFragmentManager.primaryNavigationFragment as LoginFragment
        login.getBinding().emailEditText.setText(email)
        login.getBinding().passwordEditText.setText("secret-pass-1")
        login.getBinding().customLoginButton.performClick()
        idleUntil { host.childFragmentManager.primaryNavigationFragment is DetailsFragment }

        assertEquals(AccountType.Custom, store.account?.loginType)
        assertEquals(email, store.account?.email)
    }
}

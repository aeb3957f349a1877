/*
 * Covers the account details screen for a signed-in e-mail account. Each test registers and logs
 * in against the test server, stores the account, opens the auth graph and checks that it lands on
 * the details screen. Logout must then clear the stored account and make the server refuse the old
 * token. Deleting the account, once confirmed, must sign out and make the same credentials
 * unusable.
 */
package com.quanoria.android.apps.auth.lib.android.ui.details

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.account.TestServer
import app.dialog2.SimpleDialog
import app.auth.login.AccountStoreImpl
import app.auth.login.CustomLoginEngineImpl
import app.auth.login.RegisterManagerImpl
import auth.ApiClient
import com.quanoria.android.apps.gps.tape.measure.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DetailsFragmentTest {
    /**
     * The e-mail is random per test instance, so registration never collides with accounts left on
     * the server by other tests.
     */
    private val email = "details-${UUID.randomUUID()}@example.org"
    private val store = AccountStoreImpl.AccountStoreProvider.get()

    /** The auth graph opened with a signed-in e-mail account: the navigate fragment opens its details. */
    private fun signedInDetails(): DetailsFragment {
        // The test server is set up before registering, so the register and login calls reach it.
        TestServer.setUp()
        store.setAccount(runBlocking {
            RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow()
            CustomLoginEngineImpl().login(email, "secret-pass-1").getOrThrow()
        })
        // With an account stored, the auth graph's primary fragment is the details screen; the
        // cast fails if the entry screen opened instead.
        val details = TestServer.openAuthGraph().childFragmentManager.primaryNavigationFragment as DetailsFragment
        assertEquals(email, details.requireView().findViewById<TextView>(R.id.emailText).text.toString())
        return details
    }

    /**
     * Signing out finishes asynchronously, so this advances the main looper by 50 ms and sleeps 10
     * ms per round, for at most 200 rounds. It returns without failing on a timeout; the caller's
     * assertNull then reports it.
     */
    private fun waitUntilSignedOut() {
        for (i in 0 until 200) {
            if (store.account == null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun storedAccountOpensDetailsAndLogoutEndsTheSession() {
        val details = signedInDetails()
        // The account is read before logout, because its token is needed after the store has been
        // cleared.
        val account = requireNotNull(store.account)

        details.requireBinding().logoutButton.performClick()
        waitUntilSignedOut()

        assertNull(store.account)
        // A 401 for the old token shows the session ended on the server too, not only in the local
        // store.
        val refused = runBlocking { runCatching { ApiClient.ApiHolder.getInstance().api.logout("Bearer " + account.authToken) } }
        assertEquals(401, (refused.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun deleteAccountAfterItsConfirmationRemovesItOnTheServer() {
        val details = signedInDetails()

        details.requireBinding().removeData.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation dialog lives in the details fragment's parent fragment manager, under
        // the tag "AuthDeleteAccountDialog".
        val confirm = details.parentFragmentManager.findFragmentByTag("AuthDeleteAccountDialog") as SimpleDialog
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntilSignedOut()

        assertNull(store.account)
        // Logging in again with the same e-mail and password must fail once the account is
        // deleted.
        assertTrue(runBlocking { CustomLoginEngineImpl().login(email, "secret-pass-1") }.isFailure)
    }
}

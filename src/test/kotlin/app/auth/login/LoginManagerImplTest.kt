/*
 * Runs LoginManagerImpl and RegisterManagerImpl against the StubServer from TestServer: register,
 * email login and logout, a wrong password, password reset, account deletion, and Facebook login
 * and logout. JUnit builds a new instance for each test, so each gets its own random email, and
 * accounts never collide across tests. setUp clears the stored account, then creates the manager
 * inside a fragment's onCreate, since its constructor takes the fragment.
 */
package app.auth.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.TestServer
import app.auth.model.AccountType
import auth.ApiClient
import com.facebook.AccessToken
import com.facebook.StandInFacebook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LoginManagerImplTest {
    /** Builds its LoginManagerImpl in onCreate, as the auth screens do. */
    class HostFragment : Fragment() {
        /**
         * This is lateinit because it is set in onCreate. commitNow in setUp runs onCreate before
         * the field is read.
         */
        lateinit var loginManager: LoginManagerImpl
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            loginManager = LoginManagerImpl(this)
        }
    }

    private lateinit var loginManager: LoginManagerImpl
    /**
     * A getter, so each use asks the provider again rather than holding one instance.
     */
    private val store get() = AccountStoreImpl.AccountStoreProvider.get()
    private val email = "user-${UUID.randomUUID()}@example.org"

    @Before
    fun setUp() {
        TestServer.setUp()
        store.setAccount(null)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HostFragment()
        // commitNow brings the fragment up to the activity's state at once, so onCreate has run
        // and loginManager is set on the next line.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        loginManager = fragment.loginManager
    }

    @Test
    fun registerLoginAndLogoutByEmail() = runBlocking {
        assertTrue(RegisterManagerImpl().register(email, "secret-pass-1").isSuccess)

        val result = loginManager.performAction(LoginCredentials.CustomCredentials(email, "secret-pass-1"))
        // performAction returns a nullable Result. The !! requires that a result came back, and
        // getOrThrow fails with the server's error if the login failed.
        val account = result!!.getOrThrow()
        assertEquals(account, store.account)
        assertEquals(AccountType.Custom, account.loginType)
        // The auth service's current user shows that the login reached AuthHelper as well as the
        // account store.
        assertEquals(email, app.auth.AuthHelper.authService?.getCurrentUser()?.email)

        loginManager.logout()
        assertNull(store.account)
        // The server revoked the session token.
        val refused = runCatching { ApiClient.ApiHolder.getInstance().api.logout("Bearer " + account.authToken) }
        // A second logout with the old token must fail with HTTP 401. Success makes the cast fail,
        // and any other code fails the assertion.
        assertEquals(401, (refused.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun wrongPasswordIsRefused() = runBlocking {
        RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow()

        val result = loginManager.performAction(LoginCredentials.CustomCredentials(email, "wrong-pass-1"))

        // The server's refusal arrives as an HttpException inside the result, and no account is
        // stored.
        assertTrue(result!!.exceptionOrNull() is HttpException)
        assertNull(store.account)
    }

    @Test
    fun resetPasswordReturnsTheServersMessage() = runBlocking {
        RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow()

        val message = RegisterManagerImpl().resetPassword(email)

        // resetPassword wraps the server's message in a Result; a blank message fails the test.
        assertTrue(message.getOrThrow().isNotBlank())
    }

    @Test
    fun deleteAccountFollowsStoredLoginType() = runBlocking {
        RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow()
        loginManager.performAction(LoginCredentials.CustomCredentials(email, "secret-pass-1"))!!.getOrThrow()

        assertTrue(loginManager.deleteAccount().isSuccess)

        // Deletion clears the stored account. A new login with the same credentials then fails,
        // because the account is gone on the server.
        assertNull(store.account)
        val again = loginManager.performAction(LoginCredentials.CustomCredentials(email, "secret-pass-1"))
        assertTrue(again!!.isFailure)
    }

    @Test
    fun facebookLogoutEndsTheFacebookSession() {
        // StandInFacebook.setUser supplies the user the login returns, with a random id and this
        // test's email.
        StandInFacebook.setUser("fb-" + UUID.randomUUID(), email)
        // The login runs through onMain, which drives the main looper until performAction returns.
        val account = TestServer.onMain { loginManager.performAction(LoginCredentials.FacebookCredentials.INSTANCE) }!!.getOrThrow()
        assertEquals(AccountType.Facebook, store.account?.loginType)
        assertEquals(email, account.email)
        // The SDK's current access token shows the session exists. It must be set after login and
        // cleared by logout.
        assertNotNull(AccessToken.getCurrentAccessToken())

        TestServer.onMain { loginManager.logout() }

        assertNull(AccessToken.getCurrentAccessToken())
        assertNull(store.account)
    }
}

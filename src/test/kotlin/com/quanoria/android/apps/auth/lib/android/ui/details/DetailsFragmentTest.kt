package com.quanoria.android.apps.auth.lib.android.ui.details

import android.os.Looper
import android.widget.TextView
import app.account.TestServer
import app.auth.login.AccountStoreImpl
import app.auth.login.CustomLoginEngineImpl
import app.auth.login.RegisterManagerImpl
import auth.ApiClient
import com.quanoria.android.apps.gps.tape.measure.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import java.time.Duration
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DetailsFragmentTest {
    @Test
    fun storedAccountOpensDetailsAndLogoutEndsTheSession() {
        TestServer.setUp()
        val email = "details-${UUID.randomUUID()}@example.org"
        val account = runBlocking {
            RegisterManagerImpl().register(email, "secret-pass-1").getOrThrow()
            CustomLoginEngineImpl().login(email, "secret-pass-1").getOrThrow()
        }
        val store = AccountStoreImpl.AccountStoreProvider.get()
        store.setAccount(account)
        val host = TestServer.openAuthGraph()

        // The navigate fragment found the stored account and opened its details.
        val details = host.childFragmentManager.primaryNavigationFragment as DetailsFragment
        assertEquals(email, details.requireView().findViewById<TextView>(R.id.emailText).text.toString())

        details.requireBinding().logoutButton.performClick()
        for (i in 0 until 200) {
            if (store.account == null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }

        assertNull(store.account)
        val refused = runBlocking { runCatching { ApiClient.ApiHolder.getInstance().api.logout("Bearer " + account.authToken) } }
        assertEquals(401, (refused.exceptionOrNull() as HttpException).code())
    }
}

/*
 * Registers with the two given texts while the loader shows, stores the resulting account and then
 * announces it on a shared flow. A failure is reported with the registration-failure text.
 */
package seldelio

import app.auth.login.AccountStoreImpl
import app.auth.login.RegisterManagerImpl
import app.auth.model.Account
import com.quanoria.android.apps.gps.tape.measure.R
import kotlinx.coroutines.flow.MutableSharedFlow

/** The register screen's model: signs up by e-mail; the new account becomes the stored session. */
class RegisterViewModelProvider : BaseSessionModel() {
    /**
     * There is no replay, so only collectors present at emit time get the account, and a later
     * subscriber sees none.
     */
    private val sessionFlow = MutableSharedFlow<Account>()

    override fun getSession() = sessionFlow

    override fun updateSession(first: String, second: String) {
        launchWithLoader {
            RegisterManagerImpl().register(first, second)
                .onSuccess {
                    // The account is stored before it is emitted, so a collector reacting to the
                    // new session finds it saved.
                    AccountStoreImpl.AccountStoreProvider.get().setAccount(it)
                    sessionFlow.emit(it)
                }
                .onFailure { emitError(string(R.string.registrationFailure), it) }
        }
    }
}

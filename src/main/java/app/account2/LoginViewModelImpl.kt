package app.account2

import app.auth.login.RegisterManagerImpl
import com.quanoria.android.apps.gps.tape.measure.R
import validation.EmailValidator

class LoginViewModelImpl : FeatureToggle() {
    private val resetPasswordRepository = RegisterManagerImpl()
    private val emailValidator: EmailValidator = EmailValidator()

    // Emits the validation error, if any; true when the e-mail is valid.
    override fun  isEnabledFor(email: String )= emailValidator.validate(email)?.run {
        this@LoginViewModelImpl.loadingEvents mEmit this
    } == null

    // Requests a password reset for a valid e-mail and reports the outcome.
    override fun  setEnabledFor(email: String ) = emailValidator.validate(email)?.run {
        this@LoginViewModelImpl.loadingEvents mEmit this
    } ?: launchWithLoader {
        resetPasswordRepository.resetPassword(email).onSuccess {
            this@LoginViewModelImpl.dataEvents.emit(context.getString(R.string.resetPasswordSuccess))

        }.onFailure {
            // The failure cause is passed along with the fixed failure message.
            this@LoginViewModelImpl.emitError(context.getString(R.string.resetPasswordFailure), it)
        }
    }
}

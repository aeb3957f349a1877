/*
 * Exchanges a Google or Facebook sign-in token for the token returned by the matching social-login
 * endpoint, sending the app's package name as the app id.
 */
package auth

import app.auth.model.AccountType
import app.auth.model.SocialLoginRequest
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl

class TokenShufflerImpl() {
    private val tokenService = ApiClient.ApiHolder.getInstance().api

    suspend fun shuffle(token: String, accountType: AccountType): String {
        val request = SocialLoginRequest(request = token, appId = requireNotNull(LifecycleManagerImpl.instance).appContext.packageName)

        return when (accountType) {
            AccountType.Google -> tokenService.socialLoginGoogle(request)
            AccountType.Facebook -> tokenService.socialLoginFacebook(request)
            // Custom accounts have no endpoint to exchange with, so this throws instead of
            // returning a token.
            AccountType.Custom -> throw IllegalStateException("MLoginType.Custom does no support shuffling")
        }.token
    }
}

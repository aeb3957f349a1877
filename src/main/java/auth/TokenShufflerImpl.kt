package auth

import app.auth.model.AccountType
import app.auth.model.ShuffleRequest
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager

class TokenShufflerImpl() {
    private val tokenService = ApiClient.ApiHolder.instance.api

    suspend fun shuffle(token: String, accountType: AccountType): String {
        // requireNotNull throws IllegalArgumentException if LifecycleManager.INITIAL_VALUE is
        // unset; its package name is sent as appId.
        val request = ShuffleRequest(request = token, appId = requireNotNull(LifecycleManager.INITIAL_VALUE).packageName)

        return when (accountType) {
            AccountType.Google -> tokenService.socialLoginGoogle(request)
            AccountType.Facebook -> tokenService.socialLoginFacebook(request)
            // Only Google and Facebook tokens are exchanged; Custom always throws.
            AccountType.Custom -> throw IllegalStateException("MLoginType.Custom does no support shuffling")
        }.token
    }
}

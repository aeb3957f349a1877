/*
 * Request and response bodies for the account API, serialized with kotlinx.serialization.
 */
package app.auth.model

import kotlinx.serialization.Serializable

/** The account API's answer to register, login and social login. */
@Serializable
data class AuthResponse(val id: String = "", val token: String = "")

/**
 * Both fields are required, unlike the response classes, whose defaults let a body that omits a
 * field still decode.
 */
@Serializable
data class LoginRequest(val email: String, val password: String)

@Serializable
data class MessageResponse(val message: String = "")

@Serializable
data class ResetPasswordRequest(val email: String)

/** A provider's token handed to the account API, with the asking app's id. */
@Serializable
data class SocialLoginRequest(val request: String, val appId: String)

/** The name under which the login engines read [Account]. */
typealias Account2 = Account

package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How the account signed in. */
@Serializable
@SerialName("com.quanoria.android.apps.auth.lib.android.model.data.MLoginType")
enum class AccountType { Custom, Facebook, Google }

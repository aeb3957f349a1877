package remote

import app.account.AccountManager

/**
 * [address] with its root (up to "/api/") replaced by the server address setting
 * ([AccountManager.SERVER_SETTING]) when that is set; a test or the start command points it at the
 * local server. Without the setting the address stays as it is.
 */
fun serverAddress(address: String): String =
    AccountManager.serverLink(address.substringBefore("/api/") + "/api/") + address.substringAfter("/api/")

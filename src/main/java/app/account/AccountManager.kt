/*
 * Connects the app to the auth library. setListener registers the AccountListener that hears of
 * account changes, logout and the checks before delete and logout, and Account carries the
 * signed-in user with read-only aliases over its fields. ProjectConfig collects the library's
 * values when it is constructed. Both ProjectConfig and serverLink need
 * LifecycleManagerImpl.instance to be set first, or requireNotNull throws.
 */
package app.account

import androidx.fragment.app.Fragment
import android.os.Bundle
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlin.reflect.KClass
import viewmodel.ViewModelInitializer

/** The app's side of the auth library: who is signed in, and who hears of it. */
interface AccountManager {
    fun setListener(onAccountChangedListener: AccountListener)

    interface AccountListener {
        fun onAccountChanged(account: Account)

        fun onLogout()

        /** Asked before the account is deleted; false stops the deletion. */
        suspend fun isValid(account: Account): Boolean

        /** Told before the account logs out. */
        suspend fun onAccountSelected(account: Account)

        // The default body does nothing, so an implementer overrides it only when it syncs.
        fun onSyncRequested() {}
    }

    interface LoginListener : AccountListener

    /** The signed-in account as the app sees it; the password is the session token. */
    data class Account(@JvmField val id: String, @JvmField val username: String?, @JvmField val password: String) {
        /**
         * Aliases over id, username and password: they add no state and always equal those fields.
         */
        val uid: String get() = id
        val email: String? get() = username
        val authToken: String get() = password
    }

    /**
     * The project's values for the auth library. The server address is the setting `server_api_link`
     * of the app's default preferences when set (a test or the start command points it at the local
     * server), else the code's own address; the sign-in ids come from resources.
     */
    class ProjectConfig {
        /**
         * Every value below is read once, when this ProjectConfig is built, so a later change to
         * the setting or the resources needs a new ProjectConfig.
         */
        private val context = requireNotNull(LifecycleManagerImpl.instance).appContext
        val apiLink: String = serverLink("https://cloud.app-backend.example/api/")
        val googleClientServerId: String = context.getString(R.string.googleClientServerId)
        val facebookClientToken: String = context.getString(R.string.facebookClientToken)
        val facebookAppId: String = context.getString(R.string.facebookAppId)
        val privacyPolicyLink: String = context.getString(R.string.privacyPolicyLink)
        val termsOfUseLink: String = context.getString(R.string.termsOfUseLink)
        /** The account panel (AccountFragment) shown inside the account details. */
        @Suppress("UNCHECKED_CAST")
        val nestedFragmentCreator: ((Account) -> Pair<KClass<out Fragment>, Bundle>)? =
            ViewModelInitializer.instance as (Account) -> Pair<KClass<out Fragment>, Bundle>
    }

    companion object {
        const val SERVER_SETTING = "server_api_link"

        /** The address set in the setting [SERVER_SETTING], or [default]. */
        @JvmStatic
        fun serverLink(default: String): String {
            val context = requireNotNull(LifecycleManagerImpl.instance).appContext
            // Mode 0 is MODE_PRIVATE, and packageName plus "_preferences" is the file that the
            // platform's default preferences use. A missing key gives null, which falls back to
            // default.
            return context.getSharedPreferences(context.packageName + "_preferences", 0)
                .getString(SERVER_SETTING, null) ?: default
        }
    }
}

package validation

import android.util.Patterns
import com.quanoria.android.apps.gps.tape.measure.R
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl

/** Checks an e-mail address before it is sent to the account API. */
class EmailValidator {
    /** The message to show for an address that is not one, or null for a valid address. */
    fun validate(email: String): String? =
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) null
        else requireNotNull(LifecycleManagerImpl.instance).appContext.getString(R.string.enterValidEmail)
}

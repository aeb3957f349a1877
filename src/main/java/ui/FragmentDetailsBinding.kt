package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.account.ui.AccountViewModelBase
import com.quanoria.android.apps.gps.tape.measure.R

/** Binding of auth_fragment_details: the account's e-mail, logout, delete, and the nested panel's container. */
class FragmentDetailsBinding private constructor(val root: View) {
    val logoutButton: View = root.findViewById(R.id.logoutButton)
    val removeData: View = root.findViewById(R.id.removeData)
    val nestedFragmentContainer: View = root.findViewById(R.id.nestedFragmentContainer)
    private val emailText: TextView = root.findViewById(R.id.emailText)
    var lifecycleOwner: LifecycleOwner? = null

    var viewModel: AccountViewModelBase? = null
        set(value) {
            field = value
            emailText.text = value?.account?.value?.email
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
            FragmentDetailsBinding(inflater.inflate(R.layout.auth_fragment_details, container, attachToParent))
    }
}

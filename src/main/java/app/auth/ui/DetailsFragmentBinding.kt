/*
 * Binds the account details screen. Its views are found once, at construction, and each lookup
 * lands in a non-null property, so a layout that lacks any of these ids fails right there.
 */
package app.auth.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.account.ui.AccountViewModelBase
import com.quanoria.android.apps.gps.tape.measure.R

/** Binding of auth_fragment_details: the account's e-mail, logout, delete, and the nested panel's container. */
class DetailsFragmentBinding(component: DataBindingComponent?, root: View) : ViewModelBinding<AccountViewModelBase>(component, root) {
    val logoutButton: View = root.findViewById(R.id.logoutButton)
    val removeData: View = root.findViewById(R.id.removeData)
    val nestedFragmentContainer: View = root.findViewById(R.id.nestedFragmentContainer)
    private val emailText: TextView = root.findViewById(R.id.emailText)

    override var viewModel: AccountViewModelBase? = null
        set(value) {
            field = value
            // The text is set once, not observed: later changes to the account leave it as it was
            // until viewModel is set again, and a null view model or account clears it.
            emailText.text = value?.account?.value?.email
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DetailsFragmentBinding =
            inflateInternal(inflater, R.layout.auth_fragment_details, container, attachToParent, null)
    }
}

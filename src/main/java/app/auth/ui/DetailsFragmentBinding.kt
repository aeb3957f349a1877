package app.auth.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.account.ui.AccountViewModelBase
import com.quanoria.android.apps.gps.tape.measure.R

/** Binding of auth_fragment_details: the account's e-mail, logout, delete, and the nested panel's container. */
class DetailsFragmentBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    val logoutButton: View = root.findViewById(R.id.logoutButton)
    val removeData: View = root.findViewById(R.id.removeData)
    val nestedFragmentContainer: View = root.findViewById(R.id.nestedFragmentContainer)
    private val emailText: TextView = root.findViewById(R.id.emailText)

    var viewModel: AccountViewModelBase? = null
        set(value) {
            field = value
            emailText.text = value?.account?.value?.email
        }

    init {
        root.tag = null
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != 2) return false
        viewModel = value as AccountViewModelBase?
        return true
    }

    override fun executeBindings() {}
    override fun hasPendingBindings() = false
    override fun invalidateAll() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): DetailsFragmentBinding =
            inflateInternal(inflater, R.layout.auth_fragment_details, container, attachToParent, null)
    }
}

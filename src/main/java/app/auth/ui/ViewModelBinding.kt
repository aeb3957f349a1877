/*
 * A minimal ViewDataBinding: its subclasses find their views by hand and react to the view model
 * in its setter, with no observers and nothing pending.
 */
package app.auth.ui

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * A binding without expressions: its views are looked up once and its one variable, viewModel
 * (BR id 2), is set directly.
 */
abstract class ViewModelBinding<VM : Any>(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    abstract var viewModel: VM?

    init {
        // Drops the layout's own tag, then tags the root with this binding so that
        // DataBindingUtil.getBinding(root) can find it.
        root.tag = null
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Any other id returns false, telling the caller that this binding has no such variable.
        if (variableId != 2) return false
        @Suppress("UNCHECKED_CAST")
        viewModel = value as VM?
        return true
    }

    override fun executeBindings() {}
    override fun hasPendingBindings() = false
    override fun invalidateAll() {}
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}

/*
 * Points a binding's observable slot at a StateFlow. Passing the same flow keeps the registration,
 * and passing null unbinds the slot.
 */
package databinding

import kotlinx.coroutines.flow.StateFlow

fun updateRegistration(viewDataBinding: ViewDataBinding, index: Int, observable: StateFlow<*>?) {
    // The flag covers the whole swap and is cleared in finally, even on the early returns. While
    // it is set, emissions do not request a rebind.
    viewDataBinding.rebinding = true
    try {
        when (val reference = viewDataBinding.observables[index]) {
            null -> {
                when (observable) {
                    null -> {
                        // Do nothing, reference and observable are null
                    }
                    else -> {
                        viewDataBinding.registerObservable(index, observable)
                    }
                }
            }
            else -> {
                if (observable == null) {
                    reference.unbind()
                    return
                }
                if (observable === reference.target) {
                    return
                }
                reference.unbind()
                viewDataBinding.registerObservable(index, observable)
            }
        }
    } finally {
        viewDataBinding.rebinding = false
    }
}

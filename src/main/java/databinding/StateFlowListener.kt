package databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class StateFlowListener(
    binder: ViewDataBinding,
    index: Int,
    referenceQueue: ReferenceQueue<ViewDataBinding>
) : ObservableListener {

    @Suppress("UNCHECKED_CAST")
    val reference = ObservableReference(binder, index, this,
        referenceQueue) as ObservableReference<Flow<Any?>>
    /**
     * Held weakly so this listener does not keep the lifecycle owner reachable.
     */
    private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null

    /**
     * The job collecting the bound flow. It is canceled when the lifecycle owner
     * changes, and canceled and reset to `null` in [cancelCollection].
     */
    private var collectionJob: Job? = null

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        // Setting the same owner again keeps the running collection. A null owner also returns
        // here when no reference is held or it has been cleared.
        if (lifecycleOwnerRef?.get() === owner) return
        collectionJob?.cancel() // cancel the previous collecting job if present
        if (owner == null) {
            lifecycleOwnerRef = null
        } else {
            lifecycleOwnerRef = WeakReference(owner)
            val flow = reference.target
            // With no bound flow there is nothing to collect yet; onFlowChanged starts collection
            // later if an owner is still held.
            if (flow != null) {
                startCollection(owner, flow)
            }
        }
    }

    /**
     * Start a new coroutine job in the owner's lifecycle scope that collects
     * the flow while the owner's lifecycle is at least STARTED.
     */
    private fun startCollection(owner: LifecycleOwner, target: Flow<*>) {
        collectionJob?.cancel() // cancel any previously started job, if present
        collectionJob = owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so a
            // StateFlow re-delivers its current value on each restart.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                target.collect(BindingUpdater(this@StateFlowListener))
            }
        }
    }

    override fun onFlowChanged(target: StateFlow<*>?) {
        val owner = lifecycleOwnerRef?.get()
        if (owner != null && target != null) {
            // Use startCollection which handles cancellation of previous job
            startCollection(owner, target)
        }
    }

    override fun cancelCollection(flow: Any?) {
        val stateFlow = flow as Flow<*>?
        collectionJob?.cancel()
        collectionJob = null
    }

    /**
     * Collects flow emissions and requests a rebind of the associated binding
     * when it accepts the field change.
     */
    private class BindingUpdater(
        private val listener: StateFlowListener
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            val binding = listener.reference.get()
            // No binding is left to update, so drop this registration.
            if (binding == null) {
                listener.reference.unbind()
            } else {
                val reference = listener.reference
                // The emitted value is not forwarded; onFieldChange reads reference.target.
                // Emissions during rebinding are ignored, and a rebind is requested only when
                // onFieldChange returns true.
                if (!binding.rebinding && binding.onFieldChange(
                        reference.index, 0, reference.target
                    )
                ) {
                    binding.requestRebind()
                }
            }
        }
    }
}

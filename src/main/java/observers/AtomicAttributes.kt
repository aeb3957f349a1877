/*
 * Keeps a synchronized, insertion-ordered set that callers fill directly and read as copies, and
 * prunes it when an observed lifecycle is destroyed.
 */
package observers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * Thread-safe set [v] with snapshots from [a]. As a lifecycle observer it drops the weak references
 * to an owner once that owner is destroyed, and any whose referent is gone.
 */
class AtomicAttributes<T> : DefaultLifecycleObserver {
    val v: MutableSet<T> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * The copy is made under the set's own lock, because iterating a synchronizedSet without that
     * lock can fail while another thread changes it.
     */
    fun a(): List<T> = synchronized(v) { v.toList() }

    override fun onDestroy(owner: LifecycleOwner) {
        synchronized(v) {
            // An element that isn't a WeakReference yields null here, so it is removed as well.
            // Only references whose referent is alive and isn't this owner are kept.
            v.removeAll { (it as? WeakReference<*>)?.get().let { ref -> ref == null || ref === owner } }
        }
        owner.lifecycle.removeObserver(this)
    }
}

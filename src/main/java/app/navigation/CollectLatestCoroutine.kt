/*
 * Collects the flow only while the fragment's view lifecycle is at least STARTED, restarting
 * collection each time it returns. collectLatest cancels a collector still busy when a newer value
 * arrives.
 */
package app.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> Fragment.collectLatestCoroutine(flow: Flow<T>, collector: suspend (T) -> Unit ) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest(collector)
    }
}

package app.dialog2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Dokud je vlastník alespoň ve stavu STARTED, sbírá tok přes collectLatest
 * a každou hodnotu předá bloku.
 */

suspend fun <T> mCollectLatest(
    owner: LifecycleOwner,
    flow: Flow<T>,
    block: suspend (T) -> Unit
) {
    // Collection is cancelled below STARTED and restarted from scratch on return.
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A newer value cancels a block still running.
        flow.collectLatest {
            block(it)
        }
    }
}

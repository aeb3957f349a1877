/*
 * Forwards segment removal requests to collectors of a shared flow. removeSegment emits the
 * segment from a coroutine in the lifecycle scope. With no replay or buffer, emit waits for all
 * subscribers, and a segment emitted with no subscribers is dropped.
 */
package measurement

import androidx.lifecycle.lifecycleScope
import app.measure.Segment
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManager
import com.quanoria.android.apps.lifecycle.manager.lib.android.LifecycleManagerImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SegmentSelector(lifecycleManagerImpl: LifecycleManagerImpl) : SegmentProvider {
    private val scope = MutableSharedFlow<Segment>()
    private val lifecycleManager: LifecycleManager = lifecycleManagerImpl

    override fun getSegments(): MutableSharedFlow<Segment> = this.scope

    override fun removeSegment(segment: Segment) {
        lifecycleManager.state.lifecycleScope.launch {
            scope.emit(segment)
        }
    }
}

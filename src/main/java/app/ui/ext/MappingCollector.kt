/*
 * A collector that wraps downstream and emits transform(value) for each value in order; any
 * exception from transform propagates to the emitter.
 */
package app.ui.ext

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val transform: (Any?) -> Any?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(transform(value))
    }
}

/*
 * A cold Flow that re-collects upstream on each collect call and passes every value through
 * transform by way of MappingCollector.
 */
package app.ui.ext

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow(
    private val upstream: Flow<Any?>,
    private val transform: (Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(MappingCollector(collector, transform))
    }
}

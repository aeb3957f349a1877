package app.work

import bc.v_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombineFlows(val sources: Array<Flow<ConstraintState>>) : Flow<ConstraintState> {

    override suspend fun collect(collector: FlowCollector<ConstraintState>) {
        // The array factory gives one slot per source, each starting as null.
        v_2.u(
            { arrayOfNulls<ConstraintState>(sources.size) },
            { values: Array<ConstraintState?> ->
                // The first state that is not Unknown wins; Unknown only if every source reports it.
                emit(values.firstOrNull { it != ConstraintState.Unknown } ?: ConstraintState.Unknown)
            },
            collector,
            sources
        )
    }

}

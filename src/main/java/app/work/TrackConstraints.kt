/*
 * Takes the tracker's checkers that apply to the spec, turns each into a channel flow through
 * ConstraintTrackingCoroutine, merges them with CombineFlows and hands every resulting state to
 * the listener for that spec.
 */
package app.work

import bc.v_2
import constraint.tracking.ConstraintTrackingCoroutine
import kotlinx.coroutines.flow.channelFlow
import model.WorkSpec
import vg.r_2

class TrackConstraints(
    private val tracker: WorkConstraintsChecker,
    private val spec: WorkSpec,
    private val listener: ConstraintsListener
) {

    suspend fun listen() {
        v_2.C(
            CombineFlows(
                r_2.j0(
                    tracker.checkers
                        .filter { it.appliesTo(spec) }
                        .map { checker -> channelFlow(ConstraintTrackingCoroutine(checker, null)) }
                ).toTypedArray()
            )
        )
            .collect { listener.onConstraintsChanged(spec, it) }
    }

}

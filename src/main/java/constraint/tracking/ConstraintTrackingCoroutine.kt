/*
 * Bridges a controller's shared tracker into a producer channel, emitting
 * Constrained(currentValue()) or Unconstrained for each reported state until the producer scope
 * closes. Listener registration and removal are done under tracker.lock. The tracker is started
 * when the set gains its first listener and stopped when its last one is removed.
 */
package constraint.tracking

import app.work.ConstraintListener
import app.work.ConstraintState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import logging.Logger
import trackers.TAG

/** Starts tracking state for the [ConstraintController].  */
internal suspend fun ConstraintController<Any?>.track(
    scope: ProducerScope<ConstraintState>
) {
    val listener = object : ConstraintListener<Any?> {
        override fun onStateChanged(state: Any?) {
            val value = if (isConstrained(state)) ConstraintState.Constrained(currentValue())
            else ConstraintState.Unconstrained
            // trySend does not suspend: if the channel is full or closed, this value is dropped.
            scope.channel.trySend(value)
        }
    }
    synchronized(tracker.lock) {
        if (tracker.listeners.add(listener)) {
            // The first listener reads the initial state and starts the tracker.
            if (tracker.listeners.size == 1) {
                tracker.currentState = tracker.readSystemState()
                Logger.get().debug(TAG, "${tracker.javaClass.simpleName}: initial state = ${tracker.currentState}")
                tracker.startTracking()
            }
            // Sends the tracker's current state at once, so the channel gets a value before any
            // change happens.
            listener.onStateChanged(tracker.currentState)
        }
    }
    scope.awaitClose {
        synchronized(tracker.lock) {
            // stopTracking runs only when the set becomes empty, mirroring the start at size 1.
            if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                tracker.stopTracking()
            }
        }
    }
}

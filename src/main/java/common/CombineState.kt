package common

import app.ui.ext.combineState as combineIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The view models' call form of app.ui.ext.combineState: the scope comes first, and the transform
 * may be a Java mapper typed only as Function1.
 */
@Suppress("UNCHECKED_CAST")
fun <T, R> combineState(scope: CoroutineScope, value: StateFlow<T>, transform: Function1<*, *>): StateFlow<R> =
    scope.combineIn(value, transform as (T) -> R)

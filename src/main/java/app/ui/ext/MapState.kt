package app.ui.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** A state flow of [transform] over [value], kept in [scope]. */
fun <T, R> mapState(scope: CoroutineScope, value: StateFlow<T>, transform: (T) -> R): StateFlow<R> =
    scope.combineState(value, transform)

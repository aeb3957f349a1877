package app.view.traversal

import android.view.View
import android.view.ViewGroup

/**
 * Returns a sequence of the View itself and all its descendants (if ViewGroup).
 */
fun View.allViews(): Sequence<View> = sequence {
    // The root always comes first; a plain View yields only itself.
    yield(this@allViews)  // Yield the root view (this)
    if (this@allViews is ViewGroup) {
        yieldAll(this@allViews.descendants())  // Yield all recursive children
    }
}

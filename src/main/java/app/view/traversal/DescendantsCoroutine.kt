package app.view.traversal

import android.view.View
import android.view.ViewGroup

/**
 * Recursive depth-first traversal of descendants using a sequence builder.
 */
fun ViewGroup.descendants(): Sequence<View> = sequence {
    // Pre-order: each child is yielded before its own descendants, and deeper levels are only
    // walked as the sequence is consumed.
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        yield(child)  // Yield the child itself
        if (child is ViewGroup) {
            yieldAll(child.descendants())  // Recursively yield descendants
        }
    }
}

/*
 * Each function passes its arguments unchanged to the matching ViewExtensionsKt function and
 * returns its result.
 */
package app.measure.util

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ui.list.ItemListAdapter

// The extension forms of ViewExtensionsKt's functions, as the Kotlin screens call them.

fun Fragment.navigateSafely(id: Int, arguments: Bundle) = ViewExtensionsKt.navigateSafely(this, id, arguments)

fun RecyclerView.setupRecycler(adapter: ItemListAdapter<*>) = ViewExtensionsKt.setupRecycler(this, adapter)

fun setLongClickCopiers(fragment: Fragment, textViews: List<TextView>, joinValues: Boolean) =
    ViewExtensionsKt.setLongClickCopiers(fragment, textViews, joinValues)

/**
 * JvmName gives this overload its own JVM name. Without it, it would clash with the setupRecycler
 * extension above, which compiles to the same static signature (RecyclerView, ItemListAdapter).
 */
@JvmName("setupRecyclerOf")
fun setupRecycler(recyclerView: RecyclerView, adapter: ItemListAdapter<*>) = ViewExtensionsKt.setupRecycler(recyclerView, adapter)

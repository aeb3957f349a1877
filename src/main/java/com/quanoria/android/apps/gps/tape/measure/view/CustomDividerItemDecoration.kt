/*
 * Draws a horizontal divider under each visible RecyclerView child, spanning the list's width
 * inside its left and right padding.
 */
package com.quanoria.android.apps.gps.tape.measure.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quanoria.android.apps.gps.tape.measure.R

class CustomDividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    /**
     * With a null context there is no drawable, and nothing is drawn.
     */
    private val mDivider: Drawable? =
        context?.let { ContextCompat.getDrawable(it, R.drawable.line_divider) }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider starts just below the child's bottom margin. Example: child bottom 200
            // and margin 8 with a 2 px drawable gives bounds 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + (mDivider?.intrinsicHeight ?: 0)
            mDivider?.setBounds(left, top, right, bottom)
            mDivider?.draw(c)
        }
    }
}

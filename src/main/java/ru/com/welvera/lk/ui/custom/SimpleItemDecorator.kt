/*
 * Draws a divider under every child currently laid out in a RecyclerView, on top of the item
 * content. Each divider is inset on the left by divider_margin unless margins are turned off or
 * the child is the one named by swipingItemNumber.
 */
package ru.com.welvera.lk.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import ru.com.welvera.lk.R

internal class SimpleItemDecorator(context: Context, val useMargin: Boolean = true) :
    RecyclerView.ItemDecoration() {
    private val divider: Drawable = context.resources.getDrawable(R.drawable.divider, context.theme)

    /**
     * Adapter position of the item whose divider spans the full width; callers set it, and the
     * default is NO_POSITION. A child whose own adapter position is NO_POSITION also matches that
     * default.
     */
    var swipingItemNumber = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val margin = if (useMargin) parent.resources.getDimensionPixelSize(R.dimen.divider_margin) else 0
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams
            val position = parent.getChildAdapterPosition(child)
            // The item being swiped gets a full-width divider
            val left =
                if (position == swipingItemNumber) parent.paddingLeft else parent.paddingLeft + margin


            // The divider starts just below the child's bottom margin: a child bottom of 200 and a
            // margin of 8 with a 2-pixel drawable give bounds from 208 to 210.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}

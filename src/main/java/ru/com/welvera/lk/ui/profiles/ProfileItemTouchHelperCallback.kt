/*
 * Adds swipe-to-start handling to the profiles list. Rows whose holder implements
 * ItemTouchViewHelper can be swiped, and while they move a colored strip with a delete icon is
 * painted in the space they uncover. The start and end of a gesture go to swipingListener as a row
 * position or NO_POSITION, and the holder is told to highlight or restore itself. A finished swipe
 * hands the Profile at that position to swipedListener, which decides what happens; this class
 * never removes the row itself.
 */
package ru.com.welvera.lk.ui.profiles

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.com.welvera.lk.R
import ru.com.welvera.lk.data.Profile
import ru.com.welvera.lk.ui.custom.ItemTouchViewHelper

class ProfileItemTouchHelperCallback(
    private val adapter: ProfilesAdapter,
    private val swipingListener: (Int) -> Unit,
    private val swipedListener: (Profile) -> Unit
) : ItemTouchHelper.Callback() {

    /**
     * Drawing objects are kept as fields and refilled on each frame, so onChildDraw creates no new
     * rect or paint per frame.
     */
    private val bgRec: RectF = RectF()
    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconBounds: Rect = Rect()

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Holders that don't implement ItemTouchViewHelper get a flag only for the idle state,
        // which gives them no swipe or drag direction, so only helper rows can be swiped.
        return when (viewHolder) {
            is ItemTouchViewHelper -> {
                makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.START)
            }
            else -> {
                makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.START)
            }
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        swipedListener(adapter.items[viewHolder.adapterPosition])
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        swipingListener(viewHolder?.adapterPosition ?: RecyclerView.NO_POSITION)
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemTouchViewHelper)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // Reports NO_POSITION once the row has settled, so the listener stops treating any row as
        // being swiped.
        swipingListener(RecyclerView.NO_POSITION)
        (viewHolder as? ItemTouchViewHelper)?.onItemCleared()
        super.clearView(recyclerView, viewHolder)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val itemView = viewHolder.itemView
            val context = recyclerView.context
            drawBackground(c, itemView, dX, context)
            drawIcon(c, itemView, dX)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    private fun drawBackground(
        canvas: Canvas,
        itemView: View,
        dX: Float,
        context: Context
    ) {
        // dX is negative when swiping toward the start, so the strip spans from the row's moved
        // right edge to its fixed one: with right 1080 and dX -200, the strip covers x 880 to
        // 1080.
        bgRec.left = itemView.right.toFloat() + dX
        bgRec.right = itemView.right.toFloat()
        bgRec.top = itemView.top.toFloat()
        bgRec.bottom = itemView.bottom.toFloat()
        bgPaint.color = ContextCompat.getColor(context, R.color.primaryLightColor)
        canvas.drawRect(bgRec, bgPaint)
    }

    private fun drawIcon(canvas: Canvas, itemView: View, dX: Float) {
        val icon = itemView.resources.getDrawable(
            R.drawable.ic_delete,
            itemView.context.theme
        )
        val iconSize = itemView.resources.getDimensionPixelSize(R.dimen.icon_size)
        val iconMargin = itemView.resources.getDimensionPixelSize(R.dimen.spacing_normal_16)
        // Vertical inset that centers the icon: for a row from 0 to 100 and an icon size of 40,
        // iconTop is 30 and the bounds run from 30 to 70.
        val iconTop = (itemView.bottom - itemView.top - iconSize) / 2
        // The icon sits iconMargin to the right of the strip's left edge and travels with it as dX
        // grows.
        iconBounds.left = itemView.right + dX.toInt() + iconMargin
        iconBounds.right = itemView.right + dX.toInt() + iconMargin + iconSize
        iconBounds.top = itemView.top + iconTop
        iconBounds.bottom = itemView.bottom - iconTop
        icon.bounds = iconBounds
        icon.draw(canvas)
    }
}

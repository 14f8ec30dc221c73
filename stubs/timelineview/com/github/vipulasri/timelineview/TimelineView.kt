/*
 * Stand-in for com.github.vipulasri:timelineview's TimelineView, which no registry here serves:
 * only the members the app calls. It draws the marker in the middle and the line above and below
 * it, as the row's place in the list asks (no line above the first row, none below the last).
 */
package com.github.vipulasri.timelineview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

class TimelineView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var marker: Drawable? = null
    private var lineType = LineType.NORMAL
    private val linePaint = Paint().apply {
        color = Color.GRAY
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun initLine(viewType: Int) {
        lineType = viewType
        invalidate()
    }

    fun setMarker(marker: Drawable?) {
        this.marker = marker
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, (24 * resources.displayMetrics.density).toInt())
        val cx = width / 2f
        val top = (height - size) / 2
        if (lineType == LineType.NORMAL || lineType == LineType.END) canvas.drawLine(cx, 0f, cx, top.toFloat(), linePaint)
        if (lineType == LineType.NORMAL || lineType == LineType.START) canvas.drawLine(cx, (top + size).toFloat(), cx, height.toFloat(), linePaint)
        marker?.let {
            val left = (width - size) / 2
            it.setBounds(left, top, left + size, top + size)
            it.draw(canvas)
        }
    }

    object LineType {
        const val NORMAL = 0
        const val START = 1
        const val END = 2
        const val ONLYONE = 3
    }

    companion object {
        /** The line type of the row at position in a list of total rows. */
        @JvmStatic
        fun getTimeLineViewType(position: Int, total: Int): Int = when {
            total == 1 -> LineType.ONLYONE
            position == 0 -> LineType.START
            position == total - 1 -> LineType.END
            else -> LineType.NORMAL
        }
    }
}

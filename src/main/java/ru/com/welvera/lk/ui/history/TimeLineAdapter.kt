/*
 * Lists balance operations as a vertical timeline in a RecyclerView. updateData diffs the new list
 * against the current one and dispatches the changes. getItemViewType asks the timeline library
 * for a line shape based on position and list size, and onCreateViewHolder turns that type into a
 * holder. Both holder kinds share an abstract bind, which onBindViewHolder calls with the item at
 * that position. Timeline rows colour their title and marker by the sign of the amount.
 */
package ru.com.welvera.lk.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.github.vipulasri.timelineview.TimelineView
import ru.com.welvera.lk.R
import ru.com.welvera.lk.data.BalanceOperation
import ru.com.welvera.lk.utils.VectorDrawableUtils

internal class TimeLineAdapter : RecyclerView.Adapter<TimeLineAdapter.MyItemViewHolder>() {
    /**
     * Current data, replaced only in updateData and read by getItemCount and onBindViewHolder.
     */
    private var items: List<BalanceOperation> = emptyList()

    /**
     * The type depends on itemCount as well as on position, so the same position can get a
     * different line shape when the list grows or shrinks.
     */
    override fun getItemViewType(position: Int): Int {
        return TimelineView.getTimeLineViewType(position, itemCount)
    }

    fun updateData(data: List<BalanceOperation>) {
        // The callback reads items while it still holds the old list, so the diff must be computed
        // before the assignment below.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Identity is plain equality, so an operation that is not equal to any old one is
            // treated as removed and reinserted rather than changed.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == data[newItemPosition]
            }

            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return data.size
            }

            // Contents are compared by hash code, and only for pairs that already passed
            // areItemsTheSame.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].hashCode() == data[newItemPosition].hashCode()
            }
        })
        // The list is replaced before dispatch so that rebinds triggered by the notify calls read
        // the new data.
        items = data
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Shared base, so onBindViewHolder can bind either holder kind without checking its type.
     */
    abstract inner class MyItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: BalanceOperation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: MyItemViewHolder

        // Only the VIEW_PROGRESS type gets the progress layout; every other type gets the row
        // layout and passes the type on to the holder.
        if (viewType == VIEW_PROGRESS) {
            val viewItem = layoutInflater.inflate(R.layout.progress_item, parent, false)
            viewHolder = ProgressViewHolder(viewItem)
        } else {
            val viewItem = layoutInflater.inflate(R.layout.item_timeline_line_padding, parent, false)
            viewHolder = TimeLineViewHolder(viewItem, viewType)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: MyItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class TimeLineViewHolder(itemView: View, viewType: Int) : MyItemViewHolder(itemView) {
        private var textTimelineTitle: AppCompatTextView = itemView.findViewById(R.id.text_timeline_title)
        private var textTimelineDate: AppCompatTextView = itemView.findViewById(R.id.text_timeline_date)
        private var textTimelineBalance: AppCompatTextView = itemView.findViewById(R.id.text_timeline_balance)
        private var timeMarker: TimelineView = itemView.findViewById(R.id.time_marker)

        /**
         * A holder is reused only for its own view type, so the line shape set once here stays
         * correct across rebinds.
         */
        init {
            timeMarker.initLine(viewType)
        }

        override fun bind(item: BalanceOperation) {
            // The sign is read from the text: any minus in diff, as in -150, picks the minus
            // colour for the title and marker, while a value such as 150 picks the plus colour. A
            // null diff throws here.
            if (item.diff!!.contains("-")) {
                textTimelineTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.colorBalanceMinus
                    )
                )
                setMarker(R.drawable.ic_marker, R.color.colorBalanceMinus)
            } else {
                setMarker(R.drawable.ic_marker, R.color.colorBalancePlus)
                textTimelineTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.colorBalancePlus
                    )
                )
            }
            textTimelineTitle.text = item.diff
            textTimelineDate.visibility = View.VISIBLE
            textTimelineDate.text = item.date
            // saldoAfter is converted to Float for the format in the string resource; when
            // saldoAfter is null, null is passed instead.
            textTimelineBalance.text = String.format(
                itemView.context.resources.getString(R.string.ballance_title),
                item.saldoAfter?.toFloat()
            )
        }

        /**
         * Fetches the marker through VectorDrawableUtils with the given drawable and colour
         * resource and sets it on the timeline view.
         */
        private fun setMarker(drawableResId: Int, colorFilter: Int) {
            timeMarker.setMarker(
                VectorDrawableUtils.getDrawable(
                    itemView.context, drawableResId, colorFilter
                )
            )
        }
    }

    inner class ProgressViewHolder(itemView: View) : MyItemViewHolder(itemView) {
        /**
         * Progress rows take nothing from the item.
         */
        override fun bind(item: BalanceOperation) {}
    }

    companion object {
        private const val VIEW_PROGRESS = 1111
    }


}

package ru.com.welvera.lk.ui.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.com.welvera.lk.R
import ru.com.welvera.lk.data.Message
import ru.com.welvera.lk.ui.custom.ItemTouchViewHelper
import ru.com.welvera.lk.utils.Constants

/**
 * Rows of the stored messages, each with its type's icon.
 */
class NotificationsAdapter : RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {
    var items = emptyList<Message>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    fun updateData(data: List<Message>) {
        items = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemTouchViewHelper {
        private val icon: ImageView = view.findViewById(R.id.iv_message_icon)
        private val title: TextView = view.findViewById(R.id.tv_message_title)
        private val body: TextView = view.findViewById(R.id.tv_message_body)
        private val date: TextView = view.findViewById(R.id.tv_message_date)

        fun bind(message: Message) {
            icon.setImageResource(Constants.getResourceIconId(message.messageType))
            title.text = message.title
            body.text = message.body
            date.text = message.date
        }

        override fun onItemSelected() {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorSelectedItemBackground))
        }

        override fun onItemCleared() {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorItemBackground))
        }
    }
}

/*
 * Shows Profile rows with login, name and address, and forwards a tap on a row's login button to
 * clickListenerCallback as that Profile. Its holders also implement ItemTouchViewHelper so the
 * swipe callback can recolor them. updateData replaces items wholesale and sends no change
 * notification, so callers must rebind the list themselves.
 */
package ru.com.welvera.lk.ui.profiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.com.welvera.lk.R
import ru.com.welvera.lk.data.Profile
import ru.com.welvera.lk.ui.custom.ItemTouchViewHelper

class ProfilesAdapter(
    val clickListenerCallback: (Profile) -> Unit
) : RecyclerView.Adapter<ProfilesAdapter.ViewHolder>() {
    var items = emptyList<Profile>()

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.profile_item, parent, false)
        ) { clickListenerCallback.invoke(it) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    fun updateData(data: List<Profile>) {
        items = data
    }

    override fun getItemCount(): Int = items.size

    /**
     * Ids are the row position, so a profile's id shifts when rows before it go away.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    inner class ViewHolder(
        val view: View,
        private val clickListenerCallback: (Profile) -> Unit,
    ) : RecyclerView.ViewHolder(view), ItemTouchViewHelper {

        private val tvLogin: AppCompatTextView = view.findViewById(R.id.tv_login)
        private val tvName: AppCompatTextView = view.findViewById(R.id.tv_name)
        private val tvAddress: AppCompatTextView = view.findViewById(R.id.tv_address)
        private val btnLogin: Button = view.findViewById(R.id.btn_login)

        fun bind(profile: Profile) {
            tvLogin.text = profile.login
            tvName.text = profile.name
            tvAddress.text = profile.address
            // The listener is set on every bind, so a recycled holder's button always targets the
            // profile bound last.
            btnLogin.setOnClickListener {
                clickListenerCallback.invoke(profile)
            }
        }

        // Called by the swipe callback when a gesture starts; onItemCleared undoes it when the row
        // settles.
        override fun onItemSelected() {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.colorSelectedItemBackground)
            )
        }

        override fun onItemCleared() {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.colorItemBackground)
            )
        }
    }
}

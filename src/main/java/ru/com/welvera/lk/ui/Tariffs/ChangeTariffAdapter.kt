/*
 * Shows tariffs as a single-choice radio list, each row labelled with its tariff description.
 * Tapping the row or its radio button stores that row in selectedItem, redraws the list so only
 * that row is checked, and passes the position to the callback. Stable ids are simply the
 * positions.
 */
package ru.com.welvera.lk.ui.Tariffs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.com.welvera.lk.R
import ru.com.welvera.lk.data.Tariff
import ru.com.welvera.lk.ui.custom.ItemTouchViewHelper

class ChangeTariffAdapter(private val items: List<Tariff>, private val clickListenerCallback: (Int) -> Unit) : RecyclerView.Adapter<ChangeTariffAdapter.ViewHolder>() {
    /**
     * Index of the checked row; it starts at 0, so the first tariff appears checked before any
     * tap.
     */
    var selectedItem = 0

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangeTariffAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.tariff_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view), ItemTouchViewHelper {
        private val tvTariff: AppCompatTextView = view.findViewById(R.id.text)
        private val rbTariff: AppCompatRadioButton = view.findViewById(R.id.radio)
        override fun onItemSelected() {}
        override fun onItemCleared() {}

        fun bind(tariff: Tariff, position: Int) {
            tvTariff.text = tariff.desc
            val listener = View.OnClickListener {
                selectedItem = adapterPosition
                // A full rebind is needed because the previously checked row must also clear; bind
                // recomputes isChecked for each visible row.
                notifyDataSetChanged()
                clickListenerCallback.invoke(position)
            }
            view.setOnClickListener(listener)
            rbTariff.setOnClickListener(listener)
            rbTariff.isChecked = selectedItem == position
        }
    }
}

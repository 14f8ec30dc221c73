/*
 * Shows tariff options as checkbox rows, each with a caption, an HTML label shown only when
 * present and a details button shown only when the option has popover text. Each row's checked
 * state lives in a list kept parallel to items, and every user toggle is written there and then
 * passed to the listener with the option and its new state.
 */
package ru.com.welvera.lk.ui.tariff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ru.com.welvera.lk.R
import ru.com.welvera.lk.data.TariffOption

class AdditionTariffOptionsAdapter(
    val items: List<TariffOption>,
    private val listener: (TariffOption, Boolean) -> Unit
) : RecyclerView.Adapter<AdditionTariffOptionsAdapter.ViewHolder>() {

    /** The boxes as the user leaves them, by row; only a checked value of 1 starts one checked. */
    private val checkedStates = items.map { it.checked == 1 }.toMutableList()

    init {
        // Works with getItemId below, which uses the position as the id, so the row at position 3
        // always has id 3.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.additional_tariff_option_item, parent, false))

    override fun getItemCount(): Int = items.size

    /**
     * The option comes from the position given here, but bind reads the checked state through
     * bindingAdapterPosition.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val checkBox: CheckBox = view.findViewById(R.id.cb_additional_option)
        private val caption: TextView = view.findViewById(R.id.tv_option_caption)
        private val label: TextView = view.findViewById(R.id.tv_option_label)
        private val button: MaterialButton = view.findViewById(R.id.btn_option_detail)

        fun bind(option: TariffOption) {
            caption.text = option.desc
            // A null or empty label hides the view, so a recycled row never keeps the label of the
            // option it showed before.
            if (!option.labelText.isNullOrEmpty()) {
                label.visibility = View.VISIBLE
                label.text = HtmlCompat.fromHtml(option.labelText.toString(),
                        HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                label.visibility = View.GONE
            }

            if (!option.popoverText.isNullOrEmpty()) {
                button.visibility = View.VISIBLE
                // The click handler captures this option, so the dialog shows the popover text of
                // the option most recently bound to this row.
                button.setOnClickListener {
                    // The dialog cannot be dismissed by back or by tapping outside it; only the OK
                    // button closes it.
                    val alertDialogBuilder = AlertDialog.Builder(view.context).apply {
                        setMessage(HtmlCompat.fromHtml(option.popoverText.toString(),
                                HtmlCompat.FROM_HTML_MODE_LEGACY)
                        )
                                .setCancelable(false)
                                .setNegativeButton("OK") { dialog, _ ->
                                    dialog.cancel()
                                }
                    }
                    val alert = alertDialogBuilder.create()
                    alert.show()
                }
            } else {
                button.visibility = View.GONE
            }
            // Detach the previous item's listener so a recycled view doesn't report for the old option
            checkBox.setOnCheckedChangeListener(null)
            // A row bound again (scrolled back into view) shows the box as the user left it
            checkBox.isChecked = checkedStates[bindingAdapterPosition]
            // The position is read when the box changes, not when the row is bound, so the state
            // is stored at the row's current position.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                checkedStates[bindingAdapterPosition] = isChecked
                listener(option, isChecked)
            }
        }
    }

}

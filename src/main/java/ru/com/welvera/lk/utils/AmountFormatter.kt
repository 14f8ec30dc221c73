package ru.com.welvera.lk.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.math.BigDecimal
import java.util.Currency

/**
 * Formats what is typed into the amount field: digit groups of three, one decimal separator and
 * no more decimals than the currency has, held to maxAmount. The cursor keeps its place among the
 * digits, and every change reports the amount to the listener.
 */
class AmountFormatter(
    private val editText: EditText,
    private val listener: AmountListener,
    currency: Currency,
    private val maxAmount: BigDecimal
) : TextWatcher {

    interface AmountListener {
        fun onAmountValidated(amount: BigDecimal)
    }

    private val fractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        val original = s.toString()
        var (formatted, amount) = format(original)
        if (amount > maxAmount) {
            amount = maxAmount
            formatted = format(maxAmount.toPlainString()).first
        }
        if (formatted != original) {
            val cursor = StringsUtility.getCursorPositionAfterFormat(formatted, original, editText.selectionEnd)
            formatting = true
            s.replace(0, s.length, formatted)
            formatting = false
            editText.setSelection(cursor.coerceIn(0, formatted.length))
        }
        listener.onAmountValidated(amount)
    }

    /** The text as it is to be shown, and the amount it stands for. */
    private fun format(text: String): Pair<String, BigDecimal> {
        val first = StringsUtility.getFirstDigitIndex(text)
        if (first < 0) return Pair("", BigDecimal.ZERO)
        val separator = text.indexOfAny(charArrayOf('.', ','), first)
        val whole = (if (separator < 0) text else text.substring(0, separator))
            .filter { it.isDigit() }.trimStart('0')
        val fraction = if (separator < 0) "" else text.substring(separator + 1)
            .filter { it.isDigit() }.take(fractionDigits)
        val grouped = whole.reversed().chunked(3).joinToString(" ").reversed()
        val shown = if (separator < 0 || fractionDigits == 0) grouped.ifEmpty { "0" }
            else grouped.ifEmpty { "0" } + "." + fraction
        return Pair(shown, BigDecimal(whole.ifEmpty { "0" } + if (fraction.isEmpty()) "" else ".$fraction"))
    }
}

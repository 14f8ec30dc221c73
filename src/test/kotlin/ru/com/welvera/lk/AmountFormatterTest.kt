/*
 * Checks the amount formatter on a live EditText under Robolectric, where each setText runs it as
 * a text watcher. The formatter rewrites the field, and its listener stores the parsed amount in
 * reported. It is built for roubles, with two decimals, and a cap of 99999.99.
 */
package ru.com.welvera.lk

import android.widget.EditText
import java.math.BigDecimal
import java.util.Currency
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.com.welvera.lk.utils.AmountFormatter

@RunWith(RobolectricTestRunner::class)
class AmountFormatterTest {
    private val field = EditText(RuntimeEnvironment.getApplication())
    private var reported: BigDecimal? = null

    init {
        field.addTextChangedListener(AmountFormatter(field, object : AmountFormatter.AmountListener {
            override fun onAmountValidated(amount: BigDecimal) {
                reported = amount
            }
        }, Currency.getInstance("RUB"), BigDecimal("99999.99")))
    }

    private fun typed(text: String): String {
        field.setText(text)
        return field.text.toString()
    }

    @Test
    fun groupsDigitsKeepsOneSeparatorAndTheCurrencysDecimals() {
        // The comma becomes the one separator, the digits are grouped by spaces, and the third
        // decimal is cut to the currency's two.
        assertEquals("12 345.67", typed("12345,678"))
        assertEquals(BigDecimal("12345.67"), reported)
        // Leading zeros go, and a trailing separator stays so that decimals can still be typed.
        assertEquals("1 000.", typed("0001000."))
        // Text with no digits clears the field, and the amount reported is zero.
        assertEquals("", typed("abc"))
        assertEquals(BigDecimal.ZERO, reported)
    }

    @Test
    fun holdsAmountToTheMaximum() {
        // An amount over the cap is held at the maximum.
        assertEquals("99 999.99", typed("1000000"))
        assertEquals(BigDecimal("99999.99"), reported)
    }

    @Test
    fun cursorStaysAmongTheSameDigits() {
        typed("999")
        field.setSelection(0)
        field.text.insert(0, "1")
        assertEquals("1 999", field.text.toString())
        // Index 2 of "1 999" falls after the inserted space, still in front of the original 999.
        assertEquals(2, field.selectionEnd)
    }
}

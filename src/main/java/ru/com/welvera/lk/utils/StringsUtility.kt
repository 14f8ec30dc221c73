/*
 * Helpers that keep an edited text cursor next to the same digit after the text is reformatted,
 * and that find where the digits in a text begin.
 */
package ru.com.welvera.lk.utils

object StringsUtility {

    //позиция курсора в отформатированной строке: после того же числа цифр от конца, что и в исходной
    fun getCursorPositionAfterFormat(
        formattedString: String,
        originalString: String,
        originalPosition: Int
    ): Int {
        // n counts the digits from originalPosition to the end of the string. If originalPosition
        // is past the last index, n stays 0 and the result is formattedString.length.
        var n = 0
        var i = originalString.length - 1
        if (originalPosition <= i) {
            while (true) {
                if (originalString[i].isDigit()) {
                    n++
                }
                if (i == originalPosition) {
                    break
                }
                i--
            }
        }
        // Scans back until n digits are passed, so k lands on the nth digit from the end. For
        // "12-3" at position 2, n=1, and in "1 23" the result is 3.
        var j = 0
        var k = formattedString.length
        while (n > j && k > 0) {
            k--
            if (formattedString[k].isDigit()) {
                j++
            }
        }
        return k
    }

    fun getFirstDigitIndex(sequence: CharSequence): Int {
        for (i in sequence.indices) {
            if (sequence[i].isDigit()) {
                return i
            }
        }
        // The result is -1 for an empty sequence or one with no digits.
        return -1
    }
}

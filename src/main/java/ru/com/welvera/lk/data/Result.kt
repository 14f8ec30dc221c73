package ru.com.welvera.lk.data

/**
 * The outcome of one API call: its body, or the message of what went wrong.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: String) : Result<Nothing>()
}

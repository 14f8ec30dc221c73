/*
 * Turns a billing call's Response into its body, or into null with the failure text kept in error
 * so callers can read it after a null.
 */
package ru.com.welvera.lk.repo

import android.util.Log
import retrofit2.Response
import ru.com.welvera.lk.data.Result

open class BaseRepository {
    /**
     * Holds the last failure message; a later successful call does not clear it.
     */
    var error: String? = null
    suspend fun <T> safeApiCall(call: suspend () -> Response<T>, errorMessage: String): T? {
        val result = safeApiResult(call, errorMessage)

        return when (result) {
            is Result.Success -> result.data
            is Result.Error -> {
                error = result.error
                Log.d("1.DataRepository", result.error)
                null
            }
        }
    }
    private suspend fun <T> safeApiResult(call: suspend () -> Response<T>, errorMessage: String): Result<T> {

        val response = call.invoke()

        if (response.isSuccessful) return Result.Success(response.body()!!)

        // For errorMessage "Error getting Contract" and code 404, this gives "Error getting
        // Contract. HTTP code: 404".
        return Result.Error( "$errorMessage. " + "HTTP code: ${response.code()}")
    }


}

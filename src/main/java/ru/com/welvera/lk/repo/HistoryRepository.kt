/*
 * Fetches a user's billing history for a year range, tagging the request with the app's version
 * name and code joined by a dot.
 */
package ru.com.welvera.lk.repo

import ru.com.welvera.lk.BuildConfig

class HistoryRepository(private val api: BillingApi) : BaseRepository() {

    suspend fun getHistory(login: String, yearStart: Int, yearEnd: Int) = safeApiCall(
        call = { api.getHistory(login, yearStart, yearEnd, String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)).await() },
        errorMessage = "Error getting History")
}

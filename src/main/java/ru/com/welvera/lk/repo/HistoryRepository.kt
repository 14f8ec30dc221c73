package ru.com.welvera.lk.repo

class HistoryRepository(private val api: BillingApi) : BaseRepository() {

    /**
     * The format yields "2.0.39", because a width of 1 never pads either value.
     */
    suspend fun getHistory(login: String, yearStart: Int, yearEnd: Int) = safeApiCall(
        call = { api.getHistory(login, yearStart, yearEnd, String.format("%1s.%1d", "2.0", 39)).await() },
        errorMessage = "Error getting History")
}

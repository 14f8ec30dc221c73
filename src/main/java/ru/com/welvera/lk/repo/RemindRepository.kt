/*
 * Checks that a login exists and asks for its password reminder, each request tagged with the
 * version name and code joined by a dot.
 */
package ru.com.welvera.lk.repo

import ru.com.welvera.lk.BuildConfig

class RemindRepository(private val api: BillingApi) : BaseRepository() {

    suspend fun checkLogin(login: String) = safeApiCall(
        call = { api.checkLogin(login, String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)).await() },
        errorMessage = "Can't remind")

    /**
     * Both calls share the error text "Can't remind".
     */
    suspend fun remindPassword(login: String) = safeApiCall(
        call = { api.remindPassword(login, String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)).await() },
        errorMessage = "Can't remind")
}

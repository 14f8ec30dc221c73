/*
 * Wraps the BillingApi calls for contract and tariff options. Each method builds the version
 * string, awaits the Deferred inside safeApiCall, and returns the parsed body, or null with error
 * set when the server replies with a non-2xx code.
 */
package ru.com.welvera.lk.repo

import ru.com.welvera.lk.BuildConfig
import ru.com.welvera.lk.data.AdditionalTariffOptions
import ru.com.welvera.lk.data.Contract

class ContractRepository(private val api: BillingApi) : BaseRepository() {

    suspend fun getContract():Contract?{
        // %1s and %1d only set a minimum width of 1, so name "2.3" and code 41 give "2.3.41" with
        // no padding.
        val version = String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        return safeApiCall(
            call = {api.getContract(version).await()},
            errorMessage = "Error getting Contract"
        )
    }

    suspend fun getAdditionalTariffOptions():AdditionalTariffOptions?{
        val version = String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        return safeApiCall(
            call = {api.getAdditionalTariffOptions(version).await()},
            errorMessage = "Error getting Additional Options"
        )
    }

    suspend fun setTariffOrPromisePayment(url:String):Contract?{
        val version = String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        return safeApiCall(
            call = {api.setTariffOrPromisePayment(url, version).await()},
            errorMessage = "Error setting Tariff Promise Payment"
        )
    }

    suspend fun setAdditionalTariffOptions(url:String):AdditionalTariffOptions?{
        val version = String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        return safeApiCall(
            call = {api.setAdditionalTariffOptions(url, version).await()},
            errorMessage = "Error setting Tariff Promise Payment"
        )
    }

    suspend fun unlinkCard(url:String):Contract?{
        val version = String.format("%1s.%1d", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE)
        return safeApiCall(
            call = {api.unlinkCard(url, version).await()},
            errorMessage = "Error setting Tariff Promise Payment"
        )
    }

}

/*
 * Builds the Retrofit service for the billing server, which parses JSON with Gson and returns
 * Deferred results for coroutines. Basic authentication is added to every request only when both
 * login and password are non-null.
 */
package ru.com.welvera.lk.repo

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiFactory(val login: String? = null, val password: String? = null)
{
    /** The billing server: the system property billing.url where it is set. */
    private val url = System.getProperty("billing.url") ?: "https://billing.isp.example"
    private val client: OkHttpClient = if(login !=null && password !=null) {
        OkHttpClient.Builder()
            .addInterceptor(BasicAuthInterceptor(login, password))
            .build()
    } else {
        OkHttpClient.Builder().build()
    }
    /**
     * This must stay below url and client, because properties initialize top to bottom and
     * retrofit() reads both of them.
     */
    val billingApi: BillingApi = retrofit().create(BillingApi::class.java)


    private fun retrofit(): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
    }


}

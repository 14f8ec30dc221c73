/*
 * Declares the billing endpoints as Retrofit GET calls, each returning a Deferred HTTP response
 * that callers await. Fixed query parameters sit in each path and the arguments are appended to
 * them; every call sends the app version as zlversion.
 */
package ru.com.welvera.lk.repo

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import ru.com.welvera.lk.data.AdditionalTariffOptions
import ru.com.welvera.lk.data.CheckLoginResult
import ru.com.welvera.lk.data.Contract
import ru.com.welvera.lk.data.History

interface BillingApi {

    /**
     * The fixed dates span 1 January of yearStart to 31 December of yearEnd, with the newest
     * entries first.
     */
    @GET("billing/user/fin_log_3.jsp?json=1&show=1&date_b=01&month_b=01&date_e=31&month_e=12&diff=3&order=desc&zlsource=app")
    fun getHistory(@Query("login") login:String, @Query("year_b") yearStart:Int, @Query("year_e") yearEnd:Int, @Query("zlversion") version:String):Deferred<Response<History>>

    @GET("billing/user/tarifedit_tunnel2.jsp?json=1&zlsource=app")
    fun getContract(@Query("zlversion") version:String):Deferred<Response<Contract>>

    /**
     * Shares its endpoint with remindPassword; only command differs, and both parse into
     * CheckLoginResult.
     */
    @GET("billing/user/remindpasswd.jsp?json=1&zlsource=app&command=check_by_login")
    fun checkLogin(@Query("login") login: String, @Query("zlversion") version:String): Deferred<Response<CheckLoginResult>>

    @GET("billing/user/remindpasswd.jsp?json=1&zlsource=app&command=send_by_login ")
    fun remindPassword(@Query("login") login: String, @Query("zlversion") version:String): Deferred<Response<CheckLoginResult>>

    @GET
    fun setTariffOrPromisePayment(@Url url:String, @Query("zlversion") version:String):Deferred<Response<Contract>>

    /**
     * Because action has a default but version does not, callers that skip action must pass
     * version by name.
     */
    @GET("billing/user/push_token.jsp?zlsource=app")
    fun sendTokenAsync(@Query("login") login: String,
              @Query("token2") token: String,
              @Query("action") action: String = "add", @Query("zlversion") version:String): Deferred<Response<Any>>

    @GET("billing/user/dops_control.jsp?json=1&zlsource=app")
    fun getAdditionalTariffOptions(@Query("zlversion") version:String):Deferred<Response<AdditionalTariffOptions>>

    @GET
    fun unlinkCard(@Url url:String, @Query("zlversion") version:String):Deferred<Response<Contract>>

    @GET
    fun setAdditionalTariffOptions(@Url url:String, @Query("zlversion") version:String):Deferred<Response<AdditionalTariffOptions>>
}

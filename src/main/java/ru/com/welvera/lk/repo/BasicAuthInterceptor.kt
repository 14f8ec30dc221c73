/*
 * Adds a Basic Authorization header to each outgoing request, then rebuilds every response body
 * from its bytes decoded as KOI8-R.
 */
package ru.com.welvera.lk.repo

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.nio.charset.Charset

class BasicAuthInterceptor(user: String, password: String) : Interceptor {

    /**
     * Encoded once per interceptor, so all requests reuse the same header value.
     */
    private val credentials: String = Credentials.basic(user, password)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val authenticatedRequest: Request =
            request.newBuilder().header("Authorization", credentials).build()
        var response = chain.proceed(authenticatedRequest)
        // The server answers in KOI8-R; decode it here so the converter gets readable text
        val bodyRspString=response.body()?.bytes()?.let { String(it, Charset.forName(CHARSET)) }?: ""
        // bytes() reads the original body fully, so the body must be replaced; a missing body
        // becomes an empty one that keeps the original content type.
        response = response
            .newBuilder()
            .body(ResponseBody.create(response.body()?.contentType(), bodyRspString))
            .build()
        return response

    }

    companion object {
        val CHARSET = "KOI8-R"
    }
}

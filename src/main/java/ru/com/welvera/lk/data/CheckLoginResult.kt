/*
 * Gson-mapped login check response holding a numeric result code and a message for the user.
 */
package ru.com.welvera.lk.data

import com.google.gson.annotations.SerializedName

data class CheckLoginResult(
    @SerializedName("result")
    var result: Int? = null,
    @SerializedName("msg_for_user")
    var message: String? = null
)

package ru.com.welvera.lk.data

import com.google.gson.annotations.SerializedName

/**
 * The answer of fin_log_3.jsp: the account's balance operations, newest first.
 */
data class History(
    @SerializedName("fin_list")
    var finList: List<BalanceOperation>? = null
)

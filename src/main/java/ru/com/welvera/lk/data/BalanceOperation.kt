/*
 * Maps one balance-history entry from JSON via Gson: date, balance before and after, credit, debit
 * and difference, all as nullable strings.
 */
package ru.com.welvera.lk.data

import com.google.gson.annotations.SerializedName

data class BalanceOperation(
    @SerializedName("date")
    var date:String?,

    @SerializedName("saldo_berfore")
    var saldoBerfore:String?,

    @SerializedName("credit")
    var credit: String?,

    @SerializedName("debet")
    var debet: String?,

    @SerializedName("saldo_after")
    var saldoAfter: String?,

    @SerializedName("diff")
    var diff: String?
)

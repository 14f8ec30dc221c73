/*
 * Holds one account's data parsed from JSON by Gson, mapping snake_case keys such as can_pay and
 * tarif_list onto properties, with companion string codes for the error field. Every parameter has
 * a default, so Kotlin emits a no-argument constructor and keys absent from the JSON keep those
 * defaults.
 */
package ru.com.welvera.lk.data

import com.google.gson.annotations.SerializedName

/**
 * email carries no SerializedName, so Gson reads it from the key named email, the same as the
 * property name.
 */
data class Contract(
        var email: String? = null,
        @SerializedName("usluga") var usluga: String? = null,
        @SerializedName("can_pay") var canPay: String? = null,
        @SerializedName("login") var login: String? = null,
        @SerializedName("msg_for_user")
        var htmlMessageForUser: String? = null,
        @SerializedName("msg_for_user_nohtml")
        var messageForUser: String? = null,
        @SerializedName("mustpay") var mustpay: String? = null,
        @SerializedName("contract") var contract: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("balance") var balance: String? = null,
        @SerializedName("active_tarif_id") var active_tarif_id: String? = null,
        @SerializedName("error") var error: String? = ERR_NODATA,
        @SerializedName("adv_pay_url") var advPayUrl: String? = null,
        @SerializedName("tarif_change_url") var tariffChangeUrl: String? = null,
        @SerializedName("adv_pay_confirm") var advPayConfirm: String? = null,
        @SerializedName("tarif_desc") var tarifDesc: String? = null,
        @SerializedName("warning") var warning: String? = null,
        @SerializedName("can_link_card") var canCardLink: Int = 1,
        @SerializedName("card_linked") var cardLinked: Int = 0,
        @SerializedName("card_unlink_url") var cardUnlinkURL: String? = null,
        @SerializedName("location") var address: String? = null,
        @SerializedName("tarif_list") var tariffList: List<Tariff>? = null,
        @SerializedName("pay_version") var paymentVersion: Int = 1
) {
    // error starts as ERR_NODATA, so parsed JSON with no error key still reports NO_DATA rather
    // than ERR_OK.
    companion object {
        const val ERR_OK = "0"
        const val ERR_NO_ACCOUNT = "NO_ACCOUNT"
        const val ERR_NEW_ACCOUNT = "NEW_ACCOUNT"
        const val ERR_WRONGLOGINANDPASS = "5"
        const val ERR_UNMANAGEDTARIFF = "6"
        const val ERR_NODATA = "NO_DATA"
    }
}

/*
 * Describes a JSON response, mapped by Gson through the SerializedName keys, about extra options
 * for the active tariff: its option list, description and enable URL, plus general account fields
 * and an error code with its description.
 */
package ru.com.welvera.lk.data

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the response leaves its field null.
 */
data class AdditionalTariffOptions(
    @SerializedName("active_tarif_id")
    var activeTarifId: String? = null,

    @SerializedName("usluga")
    var usluga: String? = null,

    @SerializedName("dops_enable_url")
    var dopsEnableUrl: String? = null,

    @SerializedName("options_list")
    var optionsList: List<TariffOption>? = null,

    @SerializedName("dops_desc")
    var dopsDesc: String? = null,

    //Общие поля
    @SerializedName("login")
    var login: String? = null,

    @SerializedName("contract")
    var contract: String? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("location")
    var location: String? = null,

    @SerializedName("balance")
    var balance: String? = null,

    @SerializedName("error")
    var error: String? = null,

    @SerializedName("errordesc")
    var errordesc: String? = null
)

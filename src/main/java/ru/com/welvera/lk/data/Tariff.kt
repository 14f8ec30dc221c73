package ru.com.welvera.lk.data

import com.google.gson.annotations.SerializedName

data class Tariff(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("desc")
    var desc: String? = null
)

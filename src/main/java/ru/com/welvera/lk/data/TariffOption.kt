package ru.com.welvera.lk.data

import com.google.gson.annotations.SerializedName

/**
 * One additional option of the tariff; checked is 1 when it is on.
 */
data class TariffOption(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("desc")
    var desc: String = "",
    @SerializedName("label_text")
    var labelText: String? = null,
    @SerializedName("popover_text")
    var popoverText: String? = null,
    @SerializedName("checked")
    var checked: Int = 0
)

package ru.com.welvera.lk.data

import java.io.Serializable

/**
 * Only login and password are required, and email cannot change after construction.
 */
data class Profile(val login: String,
                   val password: String,
                   val email: String? = null,
                   var name: String? = null,
                   var address: String? = null
) : Serializable

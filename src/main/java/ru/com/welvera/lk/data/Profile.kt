package ru.com.welvera.lk.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Only login and password are required, and email cannot change after construction. One row per
 * login: saving a login again replaces its row.
 */
@Entity(indices = [Index(value = ["login"], unique = true)])
data class Profile(val login: String,
                   val password: String,
                   val email: String? = null,
                   var name: String? = null,
                   var address: String? = null
) : Serializable {
    @PrimaryKey(autoGenerate = true)
    var ids: Long = 0
}

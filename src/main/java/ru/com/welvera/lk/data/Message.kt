/*
 * Room entity for one stored message, also Serializable; init copies the four constructor
 * arguments into mutable properties.
 */
package ru.com.welvera.lk.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class Message(title: String, body: String, date: String, messageType: String) : Serializable {

    /**
     * When left at 0, Room generates a key on insert; the column is named ids.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ids")
    var id: Long = 0
    var title: String
    var body: String
    var date: String
    var messageType: String

    init {
        this.title = title
        this.body = body
        this.date = date
        this.messageType = messageType
    }
}

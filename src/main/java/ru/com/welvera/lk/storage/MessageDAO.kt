/*
 * Room DAO for both tables. Inserts replace a row whose key conflicts, reads return at most the
 * 100 newest rows by ids, and deletes remove the row matching the passed object.
 */
package ru.com.welvera.lk.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.com.welvera.lk.data.Message
import ru.com.welvera.lk.data.Profile

@Dao
interface MessageDAO {
    // Messages
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllMessages(vararg messages: Message)

    /**
     * Older rows stay stored but are not returned; with ids 1 to 150, this yields 150 down to 51.
     */
    @Query("SELECT * FROM message order by ids desc limit 100")
    fun getMessages(): List<Message>

    @Delete
    fun deleteMessage(message: Message)

    // Profiles
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProfile(vararg profile: Profile)

    @Query("SELECT * FROM profile order by ids desc limit 100")
    fun getProfiles(): List<Profile>

    @Delete
    fun deleteProfile(profile: Profile)
}

/*
 * Declares the Room database with Message and Profile tables at schema version 3, reached through
 * one DAO.
 */
package ru.com.welvera.lk.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import ru.com.welvera.lk.data.Message
import ru.com.welvera.lk.data.Profile

@Database(entities = [Message::class, Profile::class], version = 3, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun messageDAO(): MessageDAO
}

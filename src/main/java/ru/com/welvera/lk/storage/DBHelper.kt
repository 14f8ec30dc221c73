/*
 * Wraps a Room database named "lk" so callers add, list and delete messages and saved login
 * profiles through one object. Profile passwords pass through PasswordCipher: they are encrypted
 * on add and decrypted on read, so rows written here hold the ciphered form.
 */
package ru.com.welvera.lk.storage

import android.content.Context
import androidx.room.Room
import ru.com.welvera.lk.data.Message
import ru.com.welvera.lk.data.Profile

class DBHelper(context: Context) {
    companion object {
        private const val DB_NAME = "lk"
    }

    /**
     * When the stored schema version differs and no migration exists, Room drops and recreates the
     * tables, losing saved messages and profiles.
     */
    private val db: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, DB_NAME)
        .fallbackToDestructiveMigration()
        .build()

    // Messages
    fun addMessage(message: Message) {
        db.messageDAO().insertAllMessages(message)
    }

    val messages get() = db.messageDAO().getMessages()

    fun deleteMessage(message: Message) {
        db.messageDAO().deleteMessage(message)
    }

    // Profiles
    fun addProfile(profile: Profile) {
        db.messageDAO().insertProfile(profile.copy(password = PasswordCipher.encrypt(profile.password)))
    }

    /**
     * ids is set after copy so each returned profile keeps its stored row's ids.
     */
    val profiles get() = db.messageDAO().getProfiles().map { stored ->
        stored.copy(password = PasswordCipher.decrypt(stored.password)).also { it.ids = stored.ids }
    }

    fun deleteProfile(profile: Profile) {
        db.messageDAO().deleteProfile(profile)
    }
}

package ru.com.welvera.lk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger
import ru.com.welvera.lk.data.Message
import ru.com.welvera.lk.storage.DBHelper
import ru.com.welvera.lk.utils.Constants

/**
 * Receives the provider's push messages: each data message is stored, shown as a system
 * notification that opens the notifications screen, and announced to MainActivity, which reloads
 * the account and the messages.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val CHANNEL_ID = "messages"
        private val notificationId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val message = Message(
            data[Constants.KEY_MESSAGE_TITLE] ?: "",
            data[Constants.KEY_MESSAGE_BODY] ?: "",
            data[Constants.KEY_MESSAGE_DATE] ?: "",
            data[Constants.KEY_MESSAGE_TYPE] ?: ""
        )
        DBHelper(applicationContext).addMessage(message)
        showNotification(message)
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(Constants.NOTIFY_ACTIVITY_ACTION))
    }

    private fun showNotification(message: Message) {
        val intent = Intent(this, MainActivity::class.java)
            .putExtra(Constants.KEY_NOTIFICATION, true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.menu_notifications), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(Constants.getResourceIconId(message.messageType))
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        manager.notify(notificationId.incrementAndGet(), notification)
    }
}

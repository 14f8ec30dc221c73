/*
 * Drives the app against the test billing server, through the messaging service, the database and
 * the screen. It checks that pushes are stored, posted as notifications and listed on the open
 * screen. It checks that a launch carrying the notification extra opens the stored messages. It
 * also checks that a push token is registered per login on the server and removed with that
 * login's profile.
 */
package ru.com.welvera.lk

import android.app.NotificationManager
import android.content.Context
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.com.welvera.lk.data.Message
import ru.com.welvera.lk.utils.Constants

@RunWith(RobolectricTestRunner::class)
class NotificationJobsTest : AgainstBilling() {
    /**
     * Reads the message titles from the screen dump, in the order the dump lists them.
     */
    private fun shownTitles() = host.screen().lines().filter { it.startsWith("  tv_message_title: ") }.map { it.substringAfter(": ") }

    @Test
    fun pushMessagesAreStoredNotifiedAndShownOnTheOpenScreen() {
        host.launch()
        logIn("demo", "demo123")
        host.drawer("nav_notifications")
        assertEquals(R.id.nav_notifications, destination())
        host.push(Constants.MESSAGE_AVARIA, "Авария", "Нет связи", "17.12.2026 10:00")
        host.push(Constants.MESSAGE_BALANCE_PLUS, "Платёж", "Зачислено 500 руб.", "17.12.2026 11:00")
        // The list updates while it is open, with no refresh: the 11:00 push comes before the
        // 10:00 one.
        host.await("messages") { shownTitles() == listOf("Платёж", "Авария") }
        // The database keeps the same newest-first order as the screen.
        assertEquals(listOf("Платёж", "Авария"), db { messages.map { it.title } })

        val notifications = shadowOf(host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Compared as sets, since the test checks only which icons are used, not the order they
        // were posted in.
        assertEquals(listOf(R.drawable.avariya, R.drawable.ruble).toSet(), notifications.map { it.smallIcon.resId }.toSet())
        // Tapping a notification must start MainActivity with KEY_NOTIFICATION set, the same extra
        // that launch(notification = true) gives in the next test.
        val launch = shadowOf(notifications[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        assertTrue(launch.getBooleanExtra(Constants.KEY_NOTIFICATION, false))
    }

    @Test
    fun launchExtraOpensStoredMessagesNewestFirstAndSwipeDeletesForGood() {
        // There is no logIn call in this test, so the app starts with the saved login and
        // password.
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString("login", "demo").putString("password", "demo123").apply()
        db {
            addMessage(Message("Первое", "текст", "01.12.2026", Constants.MESSAGE_AVARIA))
            addMessage(Message("Второе", "текст", "02.12.2026", "news"))
        }
        // The notification extra takes the app straight to the messages screen, not to home.
        host.launch(notification = true)
        assertEquals(R.id.nav_notifications, destination())
        // The message dated 02.12 is newer, so it is listed first.
        host.await("messages") { shownTitles() == listOf("Второе", "Первое") }
        host.swipeAway("rv_messages", 0)
        host.await("deleted message") { shownTitles() == listOf("Первое") }
        // The database check shows the swipe deletes the stored row, not just the view.
        assertEquals(listOf("Первое"), db { messages.map { it.title } })
        host.back()
        // Going back from a screen opened by a notification closes the app.
        assertTrue(host.activity.isFinishing)
    }

    @Test
    fun pushTokenIsAddedForTheLoginAndDroppedWithItsProfile() {
        host.launch()
        logIn("demo", "demo123")
        host.token("tok-1")
        host.menu("action_new_user")
        logIn("petrova", "qwerty")
        host.token("tok-1")
        // server.tokens maps each login to its set of tokens, so one device token is held under
        // both logins.
        host.await("tokens") { server.tokens["demo"] == setOf("tok-1") && server.tokens["petrova"] == setOf("tok-1") }
        host.menu("action_change_profile")
        host.await("profiles") { host.screen().contains("tv_login: demo") }
        val logins = host.screen().lines().filter { it.startsWith("  tv_login: ") }
        // The row for demo is found by its position among the shown login lines.
        host.swipeAway("rv_profiles", logins.indexOf("  tv_login: demo"))
        // Dropping demo's profile leaves its set empty on the server, while petrova's is
        // untouched.
        host.await("dropped token") { server.tokens["demo"] == emptySet<String>() }
        assertEquals(setOf("tok-1"), server.tokens["petrova"])
    }

    @Test
    fun messageIconFollowsItsType() {
        assertEquals(R.drawable.avariya, Constants.getResourceIconId(Constants.MESSAGE_AVARIA))
        assertEquals(R.drawable.ruble, Constants.getResourceIconId(Constants.MESSAGE_BALANCE_PLUS))
        // Any other type gets the generic notification icon, and null gets the app icon.
        assertEquals(R.drawable.notification, Constants.getResourceIconId("news"))
        assertEquals(R.drawable.icon, Constants.getResourceIconId(null))
    }
}

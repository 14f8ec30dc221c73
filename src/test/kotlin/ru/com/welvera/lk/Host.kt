package ru.com.welvera.lk

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.navigation.NavigationView
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.provider.FirebaseInitProvider
import keystore.AndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.com.welvera.lk.utils.Constants
import kotlin.concurrent.thread

/**
 * The host's part of a run, as Android does it for the app: start it from its launcher intent,
 * type, tap and drag as a user does, idle the main looper, and read what the screen shows.
 */
class Host {
    val app: Application = org.robolectric.RuntimeEnvironment.getApplication()
    var controller: ActivityController<MainActivity>? = null
    val activity: MainActivity get() = controller!!.get()
    private var toastsSeen = 0

    init {
        AndroidKeyStore.install()
    }

    /**
     * Starts what Android starts before the activity (Firebase's init provider), then the app from
     * its launcher intent (or the given one), ending the activity that runs, if one does.
     */
    fun launch(notification: Boolean = false, intent: Intent = launcherIntent(notification)): MainActivity {
        if (FirebaseApp.getApps(app).isEmpty())
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        controller?.pause()?.stop()?.destroy()
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle()
        return activity
    }

    private fun launcherIntent(notification: Boolean) = Intent(Intent.ACTION_MAIN)
        .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, MainActivity::class.java.name)
        .apply { if (notification) putExtra(Constants.KEY_NOTIFICATION, true) }

    /** Runs what the main looper has, while the app's background calls come back. */
    fun settle(millis: Long = 400) {
        val end = System.nanoTime() + millis * 1_000_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.nanoTime() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Settles until the condition holds, for at most ten seconds. */
    fun await(what: String, condition: () -> Boolean) {
        repeat(100) {
            settle(100)
            if (condition()) return
        }
        throw AssertionError("timed out waiting for $what; screen:\n${screen()}")
    }

    private fun roots(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun all(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(all(view.getChildAt(i)))
    }

    fun id(name: String, pkg: String = app.packageName) = app.resources.getIdentifier(name, "id", pkg)

    /** The shown view with this id name, or whose text is this text; KEY#N is the N-th (from 0). */
    fun <T : View> view(key: String): T {
        val name = key.substringBefore('#')
        val ids = listOf(id(name), id(name, "android")).filter { it != 0 }
        @Suppress("UNCHECKED_CAST")
        return roots().reversed().flatMap { all(it).toList() }.filter {
            it.isShown && (it.id in ids || (it is TextView && it.text.toString() == name))
        }.getOrNull(key.substringAfter('#', "0").toInt()) as T? ?: throw AssertionError("no view '$key' on screen:\n${screen()}")
    }

    fun text(key: String) = view<TextView>(key).text.toString()

    fun type(key: String, value: String) {
        view<EditText>(key).setText(value)
        settle(50)
    }

    fun tap(key: String, millis: Long = 400) {
        val v = view<View>(key)
        if (!v.performClick() && v.parent is View) (v.parent as View).performClick()
        settle(millis)
    }

    fun menu(key: String) {
        shadowOf(activity).clickMenuItem(id(key))
        settle()
    }

    fun drawer(key: String) {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        settle(50)
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id(key), 0)
        frames(500)
        settle()
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
    }

    /** A finger put on the view and dragged by (dx, dy) pixels, then lifted. */
    fun drag(v: View, dx: Float, dy: Float) {
        val loc = IntArray(2).also { v.getLocationInWindow(it) }
        val x = loc[0] + v.width / 2f
        val y = loc[1] + minOf(v.height / 2f, 40f)
        val target = activity.window.decorView
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, fx: Float, fy: Float) {
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, fx, fy, 0)
            target.dispatchTouchEvent(e)
            e.recycle()
        }
        send(MotionEvent.ACTION_DOWN, x, y)
        for (i in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            send(MotionEvent.ACTION_MOVE, x + dx * i / 20, y + dy * i / 20)
        }
        send(MotionEvent.ACTION_UP, x + dx, y + dy)
        frames(1000)
        settle()
    }

    /** Lets [millis] of frames go by, drawn, so that the views' animations run to their end. */
    fun frames(millis: Long) {
        val root = activity.window.decorView
        val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        repeat((millis / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            root.draw(canvas)
        }
    }

    /** Pulls the list or page down to refresh it. */
    fun pull(key: String) {
        val layout = view<SwipeRefreshLayout>(key)
        drag(layout, 0f, layout.resources.displayMetrics.density * 400)
        // Robolectric runs the spinner's animation but calls no View.onAnimationEnd, where the
        // layout (through its spinner view) starts the refresh: call it as Android's drawing does
        val spinner = (0 until layout.childCount).map { layout.getChildAt(it) }.first { it.javaClass.simpleName == "CircleImageView" }
        if (layout.isRefreshing) View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        settle()
    }

    /** Swipes row [row] of the list away to the start. */
    fun swipeAway(key: String, row: Int) {
        val list = view<RecyclerView>(key)
        drag(list.getChildAt(row), -list.width.toFloat(), 0f)
    }

    /** A push message as Firebase hands it to the app's messaging service, on its own thread. */
    fun push(type: String, title: String, body: String, date: String) {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val data = mapOf(Constants.KEY_MESSAGE_TYPE to type, Constants.KEY_MESSAGE_TITLE to title,
            Constants.KEY_MESSAGE_BODY to body, Constants.KEY_MESSAGE_DATE to date)
        thread { service.onMessageReceived(RemoteMessage.Builder("0@fcm.googleapis.com").setData(data).build()) }.join()
        settle()
    }

    /** Taps the [n]-th posted notification: Android starts the activity with its intent. */
    fun tapNotification(n: Int) {
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        launch(intent = shadowOf(shadowOf(nm).allNotifications[n].contentIntent).savedIntent)
    }

    /** Stands in for Firebase's answer to the token request: home hands the token on. */
    fun token(token: String) {
        ViewModelProvider(activity)[SharedViewModel::class.java].sendToken(token)
        settle()
    }

    /** What the screen shows: title, up arrow, each shown text, dialogs, new toasts. */
    fun screen(): String {
        val out = StringBuilder()
        if (activity.isFinishing) return "(the app is closed)\n"
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val icon = toolbar.navigationIcon as? DrawerArrowDrawable
        out.append("title: ").append(toolbar.title).append(if (icon == null) "" else if (icon.progress == 1f) "  [<- back]" else "  [= drawer]").append('\n')
        for ((n, root) in roots().withIndex()) {
            if (n > 0) out.append("-- dialog --\n")
            for (v in all(root)) {
                if (!v.isShown || v !is TextView || v.parent is Toolbar) continue
                val name = if (v.id > 0) runCatching { app.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
                val shown = v.text.toString().ifEmpty { if (v is EditText) "(${v.hint ?: ""})" else "" }
                if (shown.isEmpty()) continue
                out.append("  ").append(if (name.isEmpty()) "" else "$name: ").append(shown)
                if (v is CompoundButton) out.append(if (v.isChecked) " [x]" else " [ ]")
                v.error?.let { out.append("  !! ").append(it) }
                out.append('\n')
            }
        }
        val toasts = shadowOf(app).shownToasts.size
        if (toasts > toastsSeen) out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n')
        toastsSeen = toasts
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        for (n in shadowOf(nm).allNotifications) out.append("notification: ").append(n.extras.getCharSequence("android.title")).append('\n')
        while (true) {
            val started = shadowOf(app).nextStartedActivity ?: break
            out.append("opened: ").append(started.action).append(' ').append(started.dataString).append('\n')
        }
        return out.toString()
    }
}

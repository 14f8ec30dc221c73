package ru.com.welvera.lk

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (the README's start command): the host launches MainActivity from the launcher
 * intent, prints what the screen shows and saves it as target/screen.png. Steps, if given in
 * -Dsteps, are done one by one as a user does them, the screen printed after each:
 *   type:ID=TEXT  tap:ID|TEXT  menu:ID  drawer:ID  back  pull:ID  swipe:ID#ROW  restart
 *   push:TYPE|TITLE|BODY|DATE (a push message)  notification:N (tap the N-th notification)
 *   token:TOKEN (Firebase's token for home)
 * Not part of the test run (pom.xml excludes it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val host = Host()
        host.launch(System.getProperty("notification") == "true")
        println("== start\n" + host.screen())
        for (step in System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "type" -> arg.split('=', limit = 2).let { host.type(it[0], it[1]) }
                "tap" -> host.tap(arg)
                "menu" -> host.menu(arg)
                "drawer" -> host.drawer(arg)
                "back" -> host.back()
                "pull" -> host.pull(arg)
                "swipe" -> arg.split('#').let { host.swipeAway(it[0], it[1].toInt()) }
                "push" -> arg.split('|').let { host.push(it[0], it[1], it[2], it[3]) }
                "notification" -> host.tapNotification(arg.toInt())
                "token" -> host.token(arg)
                "restart" -> host.launch()
                else -> throw IllegalArgumentException("unknown step $step")
            }
            host.settle(1500)
            println("== $step\n" + host.screen())
        }
        val root = host.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved target/screen.png (${root.width}x${root.height})")
    }
}

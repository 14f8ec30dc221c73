package ru.com.welvera.lk

import androidx.navigation.findNavController
import billing.BillingServer
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Before
import ru.com.welvera.lk.storage.DBHelper

/** A test of the app run against the billing stand-in of stubs/, started on a free local port. */
abstract class AgainstBilling {
    lateinit var server: BillingServer
    lateinit var host: Host

    @Before
    fun startBilling() {
        server = BillingServer(0)
        System.setProperty("billing.url", "http://127.0.0.1:${server.port()}/")
        host = Host()
    }

    @After
    fun stopBilling() {
        server.stop()
        System.clearProperty("billing.url")
    }

    /** Runs block on the app's database off the main thread, where Room lets it run. */
    fun <T> db(block: DBHelper.() -> T): T {
        var result: T? = null
        thread { result = DBHelper(host.app).block() }.join()
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun destination() = host.activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id

    /** Logs in on the login screen and waits for home to show the contract. */
    fun logIn(login: String, password: String) {
        host.type("et_login", login)
        host.type("et_password", password)
        host.tap("btn_enter")
        host.await("home") { destination() == R.id.nav_home && host.text("tv_contract_name").isNotEmpty() }
    }
}

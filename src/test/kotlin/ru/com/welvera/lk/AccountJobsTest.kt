package ru.com.welvera.lk

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.preference.PreferenceManager
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.com.welvera.lk.repo.ApiFactory
import ru.com.welvera.lk.repo.ContractRepository
import ru.com.welvera.lk.storage.PasswordCipher

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : AgainstBilling() {
    private fun error(key: String) = host.view<EditText>(key).error?.toString()
    private fun string(id: Int) = host.app.getString(id)
    private fun gone(id: Int) = host.activity.findViewById<View>(id).visibility == View.GONE
    private fun savedLogins() = db { profiles.map { it.login } }

    /** The preferences hold the password encrypted, not as plain text. */
    private fun assertPasswordSaved(password: String) {
        val saved = PreferenceManager.getDefaultSharedPreferences(host.app).getString("password", null)!!
        assertFalse(saved.contains(password))
        assertEquals(password, PasswordCipher.decrypt(saved))
    }

    /** The profiles' password column as the database file holds it. */
    private fun storedPasswords() = SQLiteDatabase.openDatabase(host.app.getDatabasePath("lk").path, null, SQLiteDatabase.OPEN_READONLY)
        .use { db -> db.rawQuery("SELECT password FROM Profile", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } } }

    @Test
    fun loginFieldsAreChecked() {
        host.launch()
        host.tap("btn_enter")
        assertEquals(string(R.string.error_field_required), error("et_login"))
        host.type("et_login", "demo user")
        host.tap("btn_enter")
        assertEquals(string(R.string.error_invalid_login), error("et_login"))
        host.type("et_login", "demo")
        host.tap("btn_enter")
        assertEquals(string(R.string.error_field_required), error("et_password"))
        host.type("et_password", "пароль")
        host.tap("btn_enter")
        assertEquals(string(R.string.error_invalid_password), error("et_password"))
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun logInRefusesWrongPasswordThenSavesAccountAndOpensHome() {
        host.launch()
        host.type("et_login", "demo")
        host.type("et_password", "wrong")
        host.tap("btn_enter")
        host.await("toast") { ShadowToast.getTextOfLatestToast() == "Неверный логин или пароль" }
        assertEquals(R.id.loginFragment, destination())
        logIn("demo", "demo123")
        assertEquals("demo", PreferenceManager.getDefaultSharedPreferences(host.app).getString("login", null))
        assertPasswordSaved("demo123")
        assertEquals(listOf("demo"), savedLogins())
        assertEquals(listOf("demo123"), db { profiles.map { it.password } })
        assertFalse(storedPasswords().single().contains("demo123"))
    }

    @Test
    fun remindPasswordAsksTheServer() {
        host.launch()
        host.type("et_login", "nobody")
        host.tap("btn_remind")
        host.await("answer") { host.screen().contains("Логин nobody не найден") }
        host.tap("OK")
        host.type("et_login", "demo")
        host.tap("btn_remind")
        host.await("answer") { host.screen().contains("Договор 100234 найден") }
        host.tap("Отправить")
        host.await("answer") { host.screen().contains("Пароль отправлен") }
    }

    @Test
    fun homeShowsContractRefreshesAndOpensDirectlyOnNextStart() {
        host.launch()
        logIn("demo", "demo123")
        assertEquals("Договор № 100234", host.text("tv_contract_number"))
        assertEquals("Иванов Иван Иванович", host.text("tv_contract_name"))
        assertEquals("Баланс: 850.00 руб.", host.text("tv_ballance"))
        assertTrue(host.text("tv_tariff_info").startsWith("Домашний 100"))
        // another client takes the promise payment; pulling home down shows the new balance
        val url = "http://127.0.0.1:${server.port()}/billing/user/tarifedit_tunnel2.jsp?json=1&action=adv_pay"
        thread {
            OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", Credentials.basic("demo", "demo123")).build()).execute().close()
        }.join()
        host.pull("main_swipe_container")
        host.await("refresh") { host.text("tv_ballance") == "Баланс: 1350.00 руб." }
        assertTrue(gone(R.id.btn_promise))
        assertEquals(listOf("demo"), savedLogins())

        host.launch()
        assertEquals(R.id.nav_home, destination())
        host.await("home") { host.text("tv_contract_name") == "Иванов Иван Иванович" }
    }

    @Test
    fun serverErrorCodeSendsUserToLoginWithIt() {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit()
            .putString("login", "demo").putString("password", "changed").apply()
        host.launch()
        host.await("login") { destination() == R.id.loginFragment }
        val nav = androidx.navigation.Navigation.findNavController(host.activity, R.id.nav_host_fragment_content_main)
        assertEquals("5", nav.currentBackStackEntry!!.arguments!!.getString("error"))
        assertEquals("Неверный логин или пароль", ShadowToast.getTextOfLatestToast())
        assertNull(host.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).navigationIcon)
    }

    @Test
    fun promisePaymentAndCardUnlinkAreAppliedByServer() {
        host.launch()
        logIn("demo", "demo123")
        host.tap("btn_promise")
        host.await("promise payment") { host.text("tv_ballance") == "Баланс: 1350.00 руб." }
        assertTrue(gone(R.id.btn_promise))
        host.tap("btn_unlink_card")
        host.await("unlinked card") { gone(R.id.btn_unlink_card) }
    }

    @Test
    fun newAccountIsAddedAndProfilesSwitchAndDelete() {
        host.launch()
        logIn("demo", "demo123")
        host.menu("action_new_user")
        assertEquals(string(R.string.title_new_user), host.activity.supportActionBar!!.title)
        logIn("petrova", "qwerty")
        assertEquals("Петрова Анна Сергеевна", host.text("tv_contract_name"))
        assertEquals(listOf("petrova", "demo"), savedLogins())

        host.menu("action_change_profile")
        host.await("profiles") { host.screen().contains("tv_login: demo") }
        row("demo").findViewById<View>(R.id.btn_login).performClick()
        host.await("demo's home") { destination() == R.id.nav_home && host.text("tv_contract_name") == "Иванов Иван Иванович" }
        assertPasswordSaved("demo123")

        host.menu("action_change_profile")
        host.await("profiles") { host.screen().contains("tv_login: petrova") }
        host.swipeAway("rv_profiles", rows().indexOf(row("demo")))
        assertEquals(string(R.string.profile_error_message), ShadowToast.getTextOfLatestToast())
        assertEquals(setOf("petrova", "demo"), savedLogins().toSet())
        assertEquals(0f, row("demo").translationX)
        host.swipeAway("rv_profiles", rows().indexOf(row("petrova")))
        host.await("deleted profile") { savedLogins() == listOf("demo") && rows().size == 1 }
        // one swipe helper and one divider, however often the list was shown again
        assertEquals(2, host.view<RecyclerView>("rv_profiles").itemDecorationCount)
    }

    private fun rows() = host.view<RecyclerView>("rv_profiles").let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    private fun row(login: String) = rows().first { it.findViewById<TextView>(R.id.tv_login).text == login }

    @Test
    fun repositoryGivesNullAndKeepsMessageOnHttpError() {
        System.setProperty("billing.url", "http://127.0.0.1:${server.port()}/missing/")
        val repository = ContractRepository(ApiFactory("demo", "demo123").billingApi)
        assertNull(runBlocking { repository.getContract() })
        assertEquals("Error getting Contract. HTTP code: 404", repository.error)
    }
}

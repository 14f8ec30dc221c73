/*
 * Checks the app's service screens against the test billing server: paying, changing tariff,
 * additional options, the payment history and contacts. Each test launches the app, usually logs
 * in, and then acts as a user through Host. A payment or a link opens a browser intent, which
 * opened() reads back from the application shadow. Option states are read from the checkboxes of
 * the rows laid out on screen.
 */
package ru.com.welvera.lk

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest : AgainstBilling() {
    /**
     * Each call consumes one started intent, so successive calls return successive links.
     * Declaring the return type as non-null makes the call fail if nothing was opened.
     */
    private fun opened(): Intent = shadowOf(host.app).nextStartedActivity
    private fun shown(id: Int) = host.activity.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Reads only rows laid out as children of the list, in their on-screen order.
     */
    private fun checks() = host.view<RecyclerView>("recyclerView").let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckBox>(R.id.cb_additional_option).isChecked }
    }

    @Test
    fun payOpensPrecheckPageWithSbpOrCardAndSavesEmail() {
        host.launch()
        logIn("demo", "demo123")
        host.tap("btn_pay")
        // For this account the price starts at 0.00, and the field already shows the invalid-sum
        // error.
        assertEquals("0.00", host.text("price"))
        assertEquals(host.app.getString(R.string.error_invalid_sum), host.view<TextView>("price").error)
        // This account gets the SBP and card choices without the autopay box; the version-one
        // account below gets the reverse.
        assertTrue(shown(R.id.radio_sbp_button) && shown(R.id.radio_card_button) && !shown(R.id.card_check_box))
        host.type("price", "1500")
        host.type("email", "me@mail")
        host.tap("pay")
        // A domain without a dot is rejected, and no browser intent is opened.
        assertEquals(host.app.getString(R.string.error_invalid_email), host.view<TextView>("email").error)
        host.type("email", "me@mail.example")
        host.tap("pay")
        val sbp = opened()
        assertEquals(Intent.ACTION_VIEW, sbp.action)
        // The URL carries the contract number, the sum as typed, the percent-encoded email,
        // rebillingOn=false and the default sbp method.
        assertEquals("https://billing.provider.example/billing/yd/precheck.jsp?usluga=inet&CustomerNumber=100234&sum=1500" +
            "&cemail=me%40mail.example&rebillingOn=false&zlsource=app&zlversion=2.0.39&payment_method=sbp", sbp.dataString)
        assertEquals(R.id.nav_home, destination())
        // After a payment opens, the app stays on home and keeps the email in preferences for the
        // next payment.
        assertEquals("me@mail.example", PreferenceManager.getDefaultSharedPreferences(host.app).getString("email", null))

        host.tap("btn_pay")
        host.type("price", "200")
        host.type("email", "me@mail.example")
        host.tap("radio_card_button")
        host.tap("card_check_box")
        host.tap("pay")
        // Choosing the card and ticking the box switch the method to bank_card and rebillingOn to
        // true.
        assertTrue(opened().dataString!!.endsWith("sum=200&cemail=me%40mail.example&rebillingOn=true&zlsource=app&zlversion=2.0.39&payment_method=bank_card"))
    }

    @Test
    fun payVersionOneOpensYooMoneyWithMustPayAmount() {
        host.launch()
        logIn("petrova", "qwerty")
        host.tap("btn_pay")
        // This account goes the version-one way: the price is filled in with the amount it must
        // pay, and there is no choice of method.
        assertEquals("870.00", host.text("price"))
        assertFalse(shown(R.id.radio_sbp_button) || shown(R.id.radio_card_button))
        assertTrue(shown(R.id.card_check_box))
        host.tap("pay")
        // An empty email gets the required-field error rather than the invalid-email one.
        assertEquals(host.app.getString(R.string.error_field_required), host.view<TextView>("email").error)
        host.type("email", "anna@mail.example")
        host.tap("pay")
        val url = opened().dataString!!
        assertTrue(url, url.startsWith("https://yoomoney.ru/eshop.xml?usluga=inet&CustomerNumber=100567&sum=870.00" +
            "&cemail=anna%40mail.example&rebillingOn=false&zlsource=app&zlversion=2.0.39&rules=1"))
        // The amount appears a second time, URL-encoded, as a JSON amount field.
        assertTrue(url.contains("%22amount%22%3A+870.00%7D"))
    }

    @Test
    fun changeTariffSwitchesItOnTheServer() {
        host.launch()
        logIn("demo", "demo123")
        host.tap("btn_change_tariff")
        // Tariffs are rows found by the text view's index; text#1 picks the second row.
        assertEquals("Домашний 300: 300 Мбит/с, 750 руб. в месяц", host.text("text#0"))
        host.tap("text#1")
        host.tap("btn_select")
        // The confirmation dialog names the picked tariff with its speed and price.
        assertEquals("Перейти на тариф «Домашний 500: 500 Мбит/с, 950 руб. в месяц»?", host.text("message"))
        host.tap("Подтвердить")
        host.await("new tariff") { destination() == R.id.nav_home && host.text("tv_tariff_info").startsWith("Домашний 500") }
        // The balance shown after the switch comes back from the server.
        assertEquals("Баланс: -100.00 руб.", host.text("tv_ballance"))
    }

    @Test
    fun additionalOptionsAreShownDetailedAndSent() {
        host.launch()
        logIn("demo", "demo123")
        host.drawer("nav_tariff_options")
        host.await("options") { host.screen().contains("Родительский контроль") }
        // The starting state comes from the server, with only the second option on.
        assertEquals(listOf(false, true, false), checks())
        host.tap("btn_option_detail#0")
        assertEquals("Постоянный внешний IP-адрес для доступа к вашим устройствам", host.text("message"))
        host.tap("OK")
        host.tap("cb_additional_option#0")
        // the rows bound again, as when they scroll back into view, keep the boxes as they were left
        host.view<RecyclerView>("recyclerView").adapter!!.notifyDataSetChanged()
        host.frames(500)
        // The ticked box survives rebinding, so the adapter keeps its own check state rather than
        // relying on the view.
        assertEquals(listOf(true, true, false), checks())
        host.tap("btn_change_tariff")
        // The confirmation lists the names of the checked options.
        assertEquals("Подключить опции: Антивирус, Статический IP-адрес?", host.text("message"))
        host.tap("Подтвердить")
        host.await("new options") { checks() == listOf(true, true, false) }

        // none checked: the enable URL goes without options, and the server turns all off
        host.tap("cb_additional_option#0")
        host.tap("cb_additional_option#1")
        host.tap("btn_change_tariff")
        // With no options checked, a separate message asks for confirmation.
        assertEquals(host.app.getString(R.string.additional_tariff_no_options_confirm_message), host.text("message"))
        host.tap("Подтвердить")
        // Pulling to refresh reloads the options from the server, which shows that the change
        // reached it.
        host.pull("main_swipe_container")
        host.await("options off") { checks() == listOf(false, false, false) }
    }

    @Test
    fun optionsItemIsHiddenWithoutEnableUrl() {
        host.launch()
        logIn("petrova", "qwerty")
        val nav = host.activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view)
        // This account's data has no enable URL, so the menu item stays hidden.
        assertFalse(nav.menu.findItem(R.id.nav_tariff_options).isVisible)
    }

    @Test
    fun historyShowsOperationsAsTimelineInTheirColours() {
        host.launch()
        logIn("demo", "demo123")
        host.drawer("nav_history")
        host.await("history") { host.screen().contains("01.01.2025") }
        // The adapter holds four entries; only the first three rows are checked below.
        assertEquals(4, host.view<RecyclerView>("recyclerView").adapter!!.itemCount)
        assertEquals(listOf("+850.00", "-500.00", "-500.00"), (0..2).map { host.text("text_timeline_title#$it") })
        // The second row's balance line shows the balance after that operation.
        assertEquals("Баланс: 0.00 руб.", host.text("text_timeline_balance#1"))
        val plus = ContextCompat.getColor(host.app, R.color.colorBalancePlus)
        val minus = ContextCompat.getColor(host.app, R.color.colorBalanceMinus)
        // Income is drawn in the plus colour and charges in the minus colour.
        assertEquals(listOf(plus, minus, minus), (0..2).map { host.view<TextView>("text_timeline_title#$it").currentTextColor })
    }

    @Test
    fun contactsShowVersionAndOpenEachLink() {
        host.launch()
        // Contacts open from the drawer without logging in.
        host.drawer("nav_contacts")
        assertEquals("Версия: 2.0.39", host.text("tv_version"))
        // Each icon tap opens one link intent, read back in tap order.
        val links = listOf("iv_viber", "iv_vk", "iv_telegram", "iv_privacy").map { host.tap(it); opened().dataString }
        assertEquals(listOf("https://invite.viber.com/?g2=VIBER_INVITE_CODE&lang=en", "https://vk.com/example_community",
            "https://t.me/example_support_bot", "https://company.example/privacy-policy/"), links)
    }
}

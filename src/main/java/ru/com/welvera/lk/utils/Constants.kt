/*
 * Holds the app's fixed strings: preference keys, billing request addresses, message field keys
 * and type values, and payment URL templates whose %s slots are filled by String.format. Some
 * request addresses are full URLs, while others are paths with no scheme or host.
 * getResourceIconId is the only logic: it maps a message type to the drawable shown for it.
 */
package ru.com.welvera.lk.utils

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import ru.com.welvera.lk.R

@Keep
object Constants {
    /**
     * Keys for the saved login, password and e-mail values.
     */
    const val APP_PREFERENCES_LOGIN = "login"
    const val APP_PREFERENCES_PASSWORD = "password"
    const val APP_PREFERENCES_EMAIL = "email"

    /**
     * Запрос на получение токена
     */
    const val TOKEN_URL =
        "https://billing.provider.example/billing/user/push_token.jsp?zlsource=app"

    /**
     * Запрос на получение Дополнительные настройки платежа
     */
    const val BILL_URL =
        "billing/user/tarifedit_tunnel2.jsp?json=1&zlsource=app"

    /**
     * Запрос на получение Дополнительные опции тарифа
     */
    const val ADDITIONAL_TARIFF_OPTIONS_URL =
        "https://billing.provider.example/billing/user/dops_control.jsp?json=1&zlsource=app"

    /**
     * Запрос на получение истории
     */
    const val BILL_HISTORY_URL =
        "billing/user/fin_log_3.jsp?json=1&show=1&date_b=01&month_b=01&date_e=31&month_e=12&diff=3&order=desc&zlsource=app"

    //Сообщения
    const val KEY_MESSAGE_TYPE = "type"
    /**
     * Keys for the fields of an incoming message.
     */
    const val KEY_MESSAGE_TITLE = "title"
    const val KEY_MESSAGE_BODY = "body"
    const val KEY_MESSAGE_DATE = "date"

    /**
     * Action string that tells an activity to refresh.
     */
    const val NOTIFY_ACTIVITY_ACTION = "refresh_activity"
    const val KEY_NOTIFICATION = "notification"

    /**
     * Message type values that getResourceIconId checks for its icon choice.
     */
    const val MESSAGE_BALANCE_PLUS = "balance_plus"
    const val MESSAGE_AVARIA = "avariya"

    /**
     * The same host as the absolute request URLs in this object.
     */
    const val DEFAULT_SERVER = "billing.provider.example"

    /**
     * Success is the string "0", not a number, so it must be compared as text.
     */
    const val AUTH_OK = "0"
    const val KEY_ERROR = "error"

    //Проверка логина
    const val CHECK_LOGIN_URL =
        "billing/user/remindpasswd.jsp?json=1&zlsource=app&command=check_by_login"

    //Отправка пароля
    const val SEND_PASSWORD_URL =
        "billing/user/remindpasswd.jsp?json=1&zlsource=app&command=send_by_login "

    //Яндекс оплата
    const val YA_PAYMENT_URL =
        "https://yoomoney.ru/eshop.xml?usluga=%s&CustomerNumber=%s&sum=%s&cemail=%s&rebillingOn=%s&zlsource=app&zlversion=%s"
    /**
     * Fragments 2 to 4 are already percent-encoded and have no scheme, host or %s slots, unlike
     * YA_PAYMENT_URL.
     */
    const val YA_PAYMENT_URL2 =
        "rules=1&sub=%D0%9E%D0%BF%D0%BB%D0%B0%D1%82%D0%B8%D1%82%D1%8C&paymentType=AC&shopId=YOUR_SHOP_ID&scid=YOUR_SCID&shopArticleId=YOUR_SHOP_ARTICLE_ID&ym_merchant_receipt=%7B%22customerContact%22%3A+%22"
    const val YA_PAYMENT_URL3 =
        "%22%2C%22taxSystem%22%3A+3%2C%22items%22%3A%5B++%7B%22quantity%22%3A+1%2C+%22paymentMethodType%22%3A+%22full_payment%22%2C+%22paymentSubjectType%22%3A+%22service%22%2C+%22price%22%3A+%7B%22amount%22%3A+"
    const val YA_PAYMENT_URL4 =
        "%7D%2C+%22tax%22%3A+1%2C%22text%22%3A+%22%D0%A3%D1%81%D0%BB%D1%83%D0%B3%D0%B8+%D1%81%D0%B2%D1%8F%D0%B7%D0%B8%22%7D+%5D%7D"

    //Яндекс оплата, вторая версия
    const val YA_PAYMENT_URL_VERSION_2 =
        "https://billing.provider.example/billing/yd/precheck.jsp?usluga=%s&CustomerNumber=%s&sum=%s&cemail=%s&rebillingOn=%s&zlsource=app&zlversion=%s&payment_method=%s"

    /**
     * The return value is a drawable resource id, which lint checks at call sites.
     */
    @DrawableRes
    fun getResourceIconId(messageType: String?): Int {
        // run applies only to a non-null type, and a null type falls through to ?: and gets
        // R.drawable.icon. For example, null gives icon, "avariya" gives avariya, and "" or any
        // unknown type gives notification.
        return messageType?.run {
            when (this) {
                MESSAGE_AVARIA -> R.drawable.avariya
                MESSAGE_BALANCE_PLUS -> R.drawable.ruble
                else -> R.drawable.notification
            }
        } ?: R.drawable.icon
    }
}

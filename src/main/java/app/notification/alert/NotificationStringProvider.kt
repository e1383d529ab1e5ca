/*
 * Resolves the localized notification strings from the app's resources. Several methods choose
 * between an urgent and a normal resource based on a flag. The ticker method fills its format
 * placeholders from its arguments.
 */
package app.notification.alert

import android.content.Context
import app.util.UriUtils
import com.syvario.uc.R

class NotificationStringProvider(val context: Context, val uriUtils: UriUtils) {
    fun appTitle(): String = context.getString(R.string.notification_title_syvario)

    /**
     * The arguments are passed in this order, name first and then the count, so the ticker
     * resource's placeholders must expect that order.
     */
    fun mucTickerText(fullName: String, unreadMessages: Int): String = context.getString(
        R.string.notification_ticker_muc,
        fullName,
        unreadMessages
    )

    /**
     * The isUrgent flag picks the urgent resource; otherwise the normal one is used. The page,
     * declined-call and missed-call methods below follow the same pattern.
     */
    fun voicemailText(isUrgent: Boolean): String = context.getString(
        if (isUrgent) {
            R.string.notification_title_urgent_voicemail_text
        } else {
            R.string.notification_title_voicemail_text
        }
    )

    fun pageText(isUrgent: Boolean): String = context.getString(
        if (isUrgent) {
            R.string.notification_title_urgent_page_text
        } else {
            R.string.notification_title_page_text
        }
    )

    fun declinedCallText(isUrgent: Boolean): String = context.getString(
        if (isUrgent) {
            R.string.notification_title_declined_urgent_call_text
        } else {
            R.string.notification_title_declined_call_text
        }
    )

    fun missedCallText(isUrgent: Boolean): String = context.getString(
        if (isUrgent) {
            R.string.notification_title_missed_urgent_call_text
        } else {
            R.string.notification_title_missed_call_text
        }
    )

    /** The sender named on a delivery or response timeout, which the system reports. */
    fun timeoutText(): String = context.getString(R.string.notification_timeout_sender)
}

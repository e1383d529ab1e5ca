/*
 * Builds the text, small icon and accent color of the local user's status notification from the
 * current local contact, then passes them to ServiceNotificationManager. showConnected uses the
 * foreground path. The limited-calling and disconnected variants post an ordinary update whose
 * message is prefixed to the same status text. Everything is read at call time, so callers simply
 * re-invoke the matching show method whenever state or contact data changes.
 */
package app.notify2

import app.chat.info.ColorResolver
import app.chat.info.MaterialColor
import app.contact.cache.LocalContactService
import app.device.notify.NotificationManagerHolder
import android.text.TextUtils
import app.util2.ViewUtils
import com.syvario.uc.R
import org.jivesoftware.smack.util.StringUtils

/**
 * Maintains the display of a persistent status notification for the local user.
 */
class ServiceNotificationService(
    private val colorResources: ColorResolver,
    private val localContactService: LocalContactService,
    @JvmField val notificationManager: NotificationManagerHolder,
    val serviceNotificationManager: ServiceNotificationManager,
    @JvmField val resources: ResourceHolder
) {

    private fun getPresenceColor(): MaterialColor? {
        return ViewUtils.contactBadgeColor(localContactService.localContact.presence)
    }

    private fun buildStatusText(): String {
        val contact = localContactService.localContact
        val name = contact.fullName
        var msg = ""

        // A named, populated contact gets the rich line with name, colored presence and status. If
        // not, a non-empty JID yields a plain "signed in as" line, and otherwise the text stays
        // empty.
        if (name != null && contact.isPopulated) {
            var status = contact.status
            if (status == null) status = contact.presence.toString()

            // Drops the alpha byte so the color fits an HTML hex value. For example, 0xFF3366CC
            // masks to 0x3366CC and formats as "#3366CC", while 0x0000FF is zero-padded to
            // "#0000FF". Name and status are HTML-encoded because the result goes through
            // Html.fromHtml.
            val rgb = 0xffffff and colorResources.getColor(ViewUtils.contactBadgeColor(contact.presence))
            msg = resources.resources.getString(
                R.string.service_notification_user_logged_in,
                TextUtils.htmlEncode(name), String.format("#%06X", rgb), TextUtils.htmlEncode(status)
            )
        } else if (contact.jid.isNotEmpty()) {
            // Smack's parseName keeps only the local part of the JID, the portion before '@'.
            val user = StringUtils.parseName(contact.jid)
            msg = resources.resources.getString(
                R.string.service_notification_signed_in_as, user
            )
        }

        return msg
    }

    fun showConnected() {
        val msg = buildStatusText()
        val iconResource = resources.configStore.getResourceUri(R.drawable.ic_service_small_connected)
        val presenceColor = getPresenceColor()
        val serviceNotification = ServiceNotification(msg, iconResource, presenceColor)
        serviceNotificationManager.startForeground(serviceNotification)
    }

    fun showDisconnected(baseMsg: String) {
        // If buildStatusText returns an empty string, only baseMsg and the line break remain.
        val msg = StringBuilder(baseMsg).append("<br />\n").append(buildStatusText()).toString()
        val iconResource = resources.configStore.getResourceUri(R.drawable.ic_service_small_disconnected)
        val presenceColor = getPresenceColor()
        val serviceNotification = ServiceNotification(msg, iconResource, presenceColor)
        serviceNotificationManager.post(serviceNotification)
    }

    fun showCallingLimited(baseMsg: String) {
        val msg = StringBuilder(baseMsg).append("<br />").append(buildStatusText()).toString()
        val iconResource = resources.configStore.getResourceUri(R.drawable.ic_service_small_calling_limited)
        val presenceColor = getPresenceColor()
        val serviceNotification = ServiceNotification(msg, iconResource, presenceColor)
        serviceNotificationManager.post(serviceNotification)
    }
}

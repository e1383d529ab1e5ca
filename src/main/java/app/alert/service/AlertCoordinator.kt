package app.alert.service

import app.alert.cap2.CapInfo
import app.alerts.Alert
import app.alerts.CareTeamEntry
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import app.contact.cache.ContactRepository
import app.contact.cache.LocalContactService
import app.conversation.ConversationRepository
import app.conversation.cursor.NotificationStatus
import app.bririnix.SelfCreatedAlertTimer
import app.lifecycle.LifecycleTracker
import app.log.Logger2
import app.notification.alert.AlertNotifier
import app.receipt.ReadReceiptQueueService
import app.receipt.ReadReceiptRepository
import org.jivesoftware.smack.util.StringUtils

class AlertCoordinator(
    val alertDialogService: AlertDialogService,
    val alertNotifier: AlertNotifier,
    val alertParameterRepository: AlertParameterReader,
    val alertRepository: AlertRepository,
    val careTeamRepository: CareTeamRepository,
    val contactRepository: ContactRepository,
    val conversationRepository: ConversationRepository,
    val localContactService: LocalContactService,
    val log: Logger2,
    val selfCreatedAlertHandler: SelfCreatedAlertTimer,
    val readReceiptRepository: ReadReceiptRepository,
    val readReceiptQueueService: ReadReceiptQueueService,
    val lifecycleService: LifecycleTracker,
    val deviceNotifications: NotificationStatus
) {
    /**
     * Returns true only when the local JID appears as an exact entry in the comma-separated
     * response; null or empty response is false.
     */
    fun isAddressedToSelf(data: CapInfo): Boolean {
        val response = data.getResponse()
        if (response.isNullOrEmpty()) return false
        // Trailing empty entries are dropped, as Java's String.split does
        val recipients = response.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The JID is passed through parseName before comparing, so recipients must match that form
        // exactly; entries are not trimmed, so " a" never equals "a".
        val localJID = StringUtils.parseName(localContactService.bareJid)
        for (recipient in recipients) {
            if (recipient == localJID) {
                return true
            }
        }
        return false
    }

    /**
     * True if any message of the given type in the conversation was sent by a local contact; an
     * empty conversation yields false.
     */
    fun hasMessageOfTypeFromSelf(messageType: Message2.MessageType, conversation: Conversation): Boolean {
        return conversationRepository.getMessages(conversation).any { it.messageType == messageType && localContactService.isLocalContact(it.from.jid) }
    }

    /** The contact of a care team member's JID. */
    fun careTeamContact(jid: String): Contact = ContactLookupMapper(this).apply(jid).blockingGet()

    /** Stores a care team member of the alert, with its role when one was given. */
    fun addCareTeamMember(alert: Alert, contact: Contact, role: String?) = CareTeamEntrySaver(this).accept(CareTeamEntry(contact, alert, role))

    fun onCareTeamError(error: Throwable) = CapAlertErrorLogger(this).accept(error)

    /** Marks the alerts of these conversations superseded, so they no longer pop up as unanswered. */
    fun updateAlertConversations(conversations: List<Conversation>) = conversations.forEach(AlertSupersedeHandler(this)::accept)
}

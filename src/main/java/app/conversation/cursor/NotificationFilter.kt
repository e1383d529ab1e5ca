package app.conversation.cursor

import app.alerts.Alert
import app.alerts.Conversation
import app.call.ClockProvider
import app.contact.cache.LocalContactService
import app.log.Logger2
import app.receipt.ReadReceiptRepository
import app.receipt.ReceiptStage
import app.settings.SettingsStore
import java.util.Date
import java.util.UUID

/**
 * Decides whether an incoming message or alert may raise a notification, logging the reason
 * whenever it is suppressed.
 */
class NotificationFilter(
    private val configurationRepository: SettingsStore,
    private val localContactService: LocalContactService,
    private val readReceiptRepository: ReadReceiptRepository,
    private val systemTimeService: ClockProvider,
    private val log: Logger2
) {

    /**
     * See whether we should notify someone about the specified alert of a conversation.
     */
    fun shouldNotify(
        conversation: Conversation,
        alert: Alert,
        disableDisplaySync: Boolean = false,
        disableCoverageCheck: Boolean = false
    ): Boolean = shouldNotify(conversation, alert.date, alert.uuid, disableDisplaySync, disableCoverageCheck)

    /**
     * See whether we should notify someone about the specified conversation as new text.
     *
     * @param item The new conversation.
     * @param realBeginTime The time of the new message.
     * @param stanzaId Unique ID of the new message.
     * @param disableDisplaySync Ignore whether the message was already displayed.
     * @param disableCoverageCheck Skip the check for being covered.
     * @return True if allowed, false if not.
     */
    fun shouldNotify(
        item: Conversation,
        realBeginTime: Date,
        stanzaId: UUID,
        disableDisplaySync: Boolean,
        disableCoverageCheck: Boolean
    ): Boolean {
        val type = if (item.alert != null) "CAP Alert" else "Message"
        val logHeader = StringBuilder("[Notification][").append(type).append("]").toString()

        // While the local contact is covered by someone (a non-empty coveredBy value), group-chat
        // items are suppressed; one-to-one items still go on to the recency check.
        if (!disableCoverageCheck) {
            localContactService.localContact.coveredBy()?.takeIf { it.isNotEmpty() }?.also {
                if (item.isMUC) {
                    if (item.alert != null) {
                        log.info("NotificationFilter", "$logHeader Sound not played – Is being covered")
                    } else {
                        log.info(
                            "NotificationFilter",
                            "$logHeader Sound not played – Not coverage ending, is being covered and is a MUC"
                        )
                    }

                    return false
                }
            }
        }

        // Check the message is recent.
        val recent = systemTimeService.currentTimeMillis() - realBeginTime.time < configurationRepository.getLongSetting(
            "notificationSoundTimeout",
            1800000L
        )

        // With display sync disabled, the item is treated as not yet displayed, so only recency
        // decides.
        val displayed = if (disableDisplaySync) {
            false
        } else {
            readReceiptRepository.findReadReceipt(
                localContactService.localContact,
                stanzaId,
                ReceiptStage.DISPLAYED
            ) != null
        }

        val showAlert = recent && !displayed

        if (!showAlert) {
            // The first branch fires when the item is both old and already displayed, despite the
            // wording of its text.
            val cause = if (!recent && displayed) {
                "Is not recent and not read by me"
            } else if (!recent) {
                "Is not recent"
            } else {
                "Is not read by me"
            }

            log.info("NotificationFilter", "$logHeader Notification not presented – $cause")
        }

        return showAlert
    }
}

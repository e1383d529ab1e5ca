/*
 * Handles an incoming chat message that carries a system-message extension, choosing an action
 * from the ordinal of the stored message's type. Ordinals 2 to 5 link the conversation to a tagged
 * patient and update its alert's accept status. Ordinal 5 also notifies the coverage listener for
 * coverage-request conversations. Ordinal 9 shows the coverage dialog when the coverage end time
 * is within a minute of now. Ordinals 10 and 11 go to the timeouts listener, and ordinal 12
 * expires the conversation; any other ordinal, or a null type, does nothing.
 */
package app.alert.cap

import app.alert.service.AlertAcceptWriter
import app.alert.service.MessageNotifierHolder
import app.conversation.ConversationRepository
import app.conversation.update.LinkPatientRequestHolder
import app.coverage2.CoverageNotifier
import app.patient.tag.SystemMessage
import app.util.MessageTimeFormatter
import app.alerts.Contact
import app.alerts.Conversation
import app.alerts.Message2
import org.jivesoftware.smack.packet.Message

class AlertSystemMessageHandler(
    val alertResponseSystemMessageListener: AlertAcceptWriter,
    val patientTagListener: LinkPatientRequestHolder,
    val timeoutsSystemMessageListener: MessageNotifierHolder,
    val coverageSystemMessageListener: CoverageNotifier,
    val conversationRepository: ConversationRepository,
    val dateUtils: MessageTimeFormatter
) : MessageDeliverer {

    override fun deliver(messagePacket: Message, from: Contact, conversation: Conversation, entity: Message2, isCarbon: Boolean) {
        val packetExtension = messagePacket.getExtension("sysmsg", "http://ext-inc.com/engage/1.0")
        // The safe cast yields null when the extension is missing or is of another type;
        // handleAlertResponse then returns at once, and the ordinal 5 and 9 checks skip their
        // listener calls.
        val systemMessage = packetExtension as? SystemMessage

        // Dispatch on the ordinal of the message type.
        when (entity.messageType?.ordinal) {
            2, 3, 4 -> {
                handleAlertResponse(systemMessage, conversation)
            }
            5 -> {
                // The response is applied before the coverage listener is called, so the listener
                // sees the conversation with its patient link and alert status already updated.
                handleAlertResponse(systemMessage, conversation)
                if (systemMessage != null && conversation.conversationType == Conversation.ConversationType.COVERAGE_REQUEST) {
                    coverageSystemMessageListener.onAlertReceived(conversation)
                }
            }
            9 -> {
                if (systemMessage != null) {
                    if (conversation.conversationType == Conversation.ConversationType.COVERAGE_REQUEST) {
                        val coverageEndTimePacketExtension = systemMessage.coverageEndTime
                        if (coverageEndTimePacketExtension != null) {
                            val endTimeValue = coverageEndTimePacketExtension.endTime
                            if (endTimeValue != null) {
                                val endTimeDate = dateUtils.parseIso8601(endTimeValue)
                                // A null from the parser, or a missing coverage end time or end
                                // time value, means no dialog is shown.
                                if (endTimeDate != null) {
                                    val endTimeMs = endTimeDate.time

                                    // The window runs both ways around now: an end time 30 s past
                                    // or 30 s ahead shows the dialog, while 90 s either way does
                                    // not.
                                    if ((Math.abs(endTimeMs - System.currentTimeMillis()) <= 60 * 1000)) {
                                        coverageSystemMessageListener.displayCoverageAlertDialog(conversation)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                // Ordinals 10 and 11 take the same path and pass the carbon flag on unchanged.
                timeoutsSystemMessageListener.deliver(conversation, entity, isCarbon)
            }
            11 -> {
                timeoutsSystemMessageListener.deliver(conversation, entity, isCarbon)
            }
            12 -> {
                conversationRepository.expireConversation(conversation.idAsString)
            }
        }
    }

    /**
     * Returns without changes when no system message is present; otherwise it applies the patient
     * tag first and the alert status second.
     */
    fun handleAlertResponse(systemMessage: SystemMessage?, conversation: Conversation) {
        if (systemMessage == null) return
        systemMessage.patientTag?.let {
            conversation.patientJid = it.jid
            // Passes the patientJid just assigned on the line above, so the repository update
            // receives the tag's jid.
            patientTagListener.linkRequestFactory.updatePatient(conversation.idAsString, conversation.patientJid)
        }

        // Modify alert response status based on the system message response.
        conversation.alert?.let {
            alertResponseSystemMessageListener.updateAcceptStatus(it, systemMessage)
        }
    }
}

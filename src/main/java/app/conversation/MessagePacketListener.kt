/*
 * Turns incoming XMPP message stanzas into conversation updates. Each stanza is dropped unless it
 * is a Message without a patient-tagged system extension. The sender contact is resolved and
 * before-processing listeners are notified. The conversation is then looked up. Stanzas with a
 * subject only update the conversation's patient, place or call-log context. All others need
 * non-empty text and a UUID id; they are stored once, acknowledged and passed to after-processing
 * listeners. The isNewMessage field carries the stored-or-found outcome from the repository lookup
 * into the deliverer callback.
 */
package app.conversation

import app.ack.db.AcknowledgementCoordinator
import app.ack.db.MessageRepository
import app.alert.cap.MessageDeliverer
import app.receipt.handler.RealTimeListener as MessageHandler
import app.alerts.Message2.MessageType
import app.alerts.Message2.SendingState
import app.alerts.Contact
import app.alerts.ConversationContext
import app.alerts.ConversationContext.TargetKind
import app.calllog.CallLogPacket
import app.calllog.CallLogTag.CallType as CallLogType
import app.chat.muc.ContextRepositories
import app.telsanor.AcknowledgeableExtension
import app.engage.delivery.ContactMatcher
import app.engage.delivery.DeliveryDateResolver
import app.engage.delivery.LookupResolver
import app.log.Logger2
import app.media.iq.OutOfBandExtension
import app.patient.tag.SystemMessage
import app.ui.text.ViewUtils
import app.util.ListenerSet
import app.xmpp.context.CallLogContextExtension
import app.xmpp.context.PatientContextPacketExtension
import app.xmpp.context.PlaceContextPacketExtension
import b.f.a.a as ActivityReadyCallback
import org.jivesoftware.smack.PacketListener
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Packet
import java.util.UUID

/**
 * messageReader supplies the chat, text and date resolvers and, through extra, the ContactMatcher.
 * conversationReader finds the conversation. mucSubjectProcessor holds the repositories that
 * subject stanzas write to.
 */
class MessagePacketListener(private val conversationReader: LookupResolver,
                            private val conversationRepository: ConversationRepository,
                            private val log: Logger2,
                            private val messageReader: DeliveryDateResolver,
                            private val messageRepository: MessageRepository,
                            private val beforeProcessingListeners: ListenerSet<MessageHandler>,
                            private val afterProcessingListeners: ListenerSet<MessageDeliverer>,
                            private val mucSubjectProcessor: ContextRepositories,
                            private val acknowledgementHandler: AcknowledgementCoordinator) : PacketListener {
    /**
     * Overwritten for every stored-text packet: true when the UUID had no stored message, false
     * when one was found. The deliverer callback reads this field when accept runs rather than a
     * value captured per packet.
     */
    private var isNewMessage: Boolean = false

    /**
     * Both casts rely on the caller. processPacket builds this only after its `is Message` check,
     * and only with MessageHandler subscribers.
     */
    class BeforeProcessingCallback<T>(val packet: Packet, val contact: Contact) : ActivityReadyCallback<T> {
        override fun accept(subscriber: T) {
            (subscriber as MessageHandler).handle(packet as Message, contact)
        }
    }

    /**
     * The as? cast yields null both when the element is absent and when it is parsed as some other
     * type.
     */
    private fun getCallLogExtension(message: Message): CallLogPacket? =
            message.getExtension("call-log", "syvario:call:log") as? CallLogPacket

    /**
     * Looks up the same element and namespace as the raw lookup inside processPacket, but typed,
     * so a non-SystemMessage result counts as absent.
     */
    private fun getSystemMessageExtension(message: Message): SystemMessage? =
            message.getExtension("sysmsg", "http://ext-inc.com/engage/1.0") as? SystemMessage

    /**
     * A null id gives null, and so does a string UUID.fromString rejects. For example, "abc"
     * throws IllegalArgumentException, which is caught and mapped to null.
     */
    private fun parseStanzaId(stanzaId: String?): UUID? =
            try {
                stanzaId?.let { UUID.fromString(it) }
            } catch (e: IllegalArgumentException) {
                null
            }

    override fun processPacket(packet: Packet) {
        if (packet !is Message) {
            return
        }

        // System messages carrying a patient tag are ignored completely, before any listener or
        // repository sees them.
        val systemMessage = getSystemMessageExtension(packet)
        if (systemMessage?.patientTag != null) {
            return
        }

        val contact = messageReader.chatResolver.resolveChat(packet)

        // Runs before the conversation lookup, so these listeners also see messages that are later
        // dropped for having no conversation.
        beforeProcessingListeners.notifyListeners(BeforeProcessingCallback<MessageHandler>(packet, contact))

        val conversation = conversationReader.resolveLookup(packet)

        // Without a conversation nothing is stored, acknowledged or delivered.
        if (conversation == null) {
            log.warn(TAG, "No conversation for message with id of '${packet.packetID}'")
            return
        }

        // A subject marks a room-context stanza. This branch never creates a message, sends an
        // acknowledgement or notifies deliverers.
        if (packet.subject != null) {
            // Matching is by element name and namespace only, and the first match in the packet's
            // extension order wins when several are present.
            val extension = packet.extensions.firstOrNull {
                (it.elementName == "patient" && it.namespace == "vcra:xmpp:context:patient:0")
                        || (it.elementName == "place" && it.namespace == "vcra:xmpp:context:place:0")
                        || (it.elementName == "call-log" && it.namespace == "vcra:xmpp:context:call-log:0")
            }

            if (extension != null) {
                // Dispatch is on the parsed Kotlin type. A matching element parsed into another
                // class takes no branch and changes nothing.
                when (extension) {
                    is PatientContextPacketExtension -> {
                        conversation.patientJid = extension.jid

                        // patientJid was assigned on the line above, so the !! fails only when the
                        // extension itself carries no jid.
                        mucSubjectProcessor.linkContextRepository.updatePatient(conversation.idAsString, conversation.patientJid!!)

                        // Stores a snapshot of the patient details for this conversation, tagged
                        // PATIENT and keyed by the conversation id string.
                        mucSubjectProcessor.conversationContextRepository.saveConversationContext(ConversationContext(
                                conversationId = conversation.idAsString,
                                name = extension.name,
                                mrn = extension.mrn,
                                roomNumber = extension.room,
                                orgUnit = extension.orgUnit,
                                admittedDate = extension.admittedDate,
                                dob = extension.dob,
                                gender = extension.gender,
                                bedNumber = extension.bed,
                                location = extension.location,
                                pillowNumber = extension.pillowNumber,
                                uid = extension.uid,
                                facility = extension.facility,
                                targetKind = TargetKind.PATIENT,
                                patientJid = extension.jid
                        ))
                    }
                    is PlaceContextPacketExtension -> {
                        conversation.placeUid = extension.uid

                        // As with the patient branch, the !! depends on the extension's uid being
                        // non-null.
                        mucSubjectProcessor.linkContextRepository.updatePlace(conversation.idAsString, conversation.placeUid!!)

                        // Place contexts save only location-related fields and leave the
                        // patient-only fields unset.
                        mucSubjectProcessor.conversationContextRepository.saveConversationContext(ConversationContext(
                                conversationId = conversation.idAsString,
                                roomNumber = extension.roomNumber,
                                orgUnit = extension.orgUnit,
                                bedNumber = extension.bednumber,
                                location = extension.location,
                                pillowNumber = extension.pillowNumber,
                                uid = extension.uid,
                                facility = extension.facility,
                                targetKind = TargetKind.PLACE
                        ))
                    }
                    is CallLogContextExtension -> {
                        // Call-log context only flags the conversation and its link record; no
                        // ConversationContext is saved.
                        conversation.isCallLogOnly = true

                        mucSubjectProcessor.linkContextRepository.updateCallLog(conversation.idAsString, true)
                    }
                }
            }
        } else {
            // Missing or empty text ends processing before the id check, so such stanzas are never
            // stored or acknowledged.
            val messageText = messageReader.textResolver.resolveText(packet)
            if (messageText == null || messageText.isEmpty()) {
                return
            }

            // The stanza id must be a UUID because it becomes the stored message's id and the
            // duplicate-lookup key.
            val packetId = parseStanzaId(packet.packetID)
            if (packetId == null) {
                log.warn(TAG, "Message with invalid id of '${packet.packetID}'")
                return
            }

            // A message already stored under this UUID is reused, not created again, but it still
            // goes through acknowledgement and delivery below.
            var message = messageRepository.getMessageByUUID(packetId)
            if (message == null) {
                isNewMessage = true
                // A new message revives an expired conversation unless it is an EXPIRED, CANCEL or
                // RESUME system message. For example, an ACCEPT system message in an expired
                // conversation calls updateExpired(conversation, false).
                if (conversation.isExpired) {
                    val expired = (getSystemMessageExtension(packet)?.action == SystemMessage.Action.EXPIRED) ||
                                  (getSystemMessageExtension(packet)?.action == SystemMessage.Action.CANCEL) ||
                                  (getSystemMessageExtension(packet)?.action == SystemMessage.Action.RESUME)

                    if (!expired) {
                        conversationRepository.updateExpired(conversation, false)
                    }
                }

                // Assumes extra is a ContactMatcher; the cast throws ClassCastException otherwise.
                val contactMatcher = messageReader.extra as ContactMatcher
                // Direction comes from whether the resolved sender is a local contact, and it
                // drives the OUTGOING/INCOMING choices below.
                val isSent = contactMatcher.localContactService.isLocalContact(contact.jid)

                val isChat = packet.type == Message.Type.chat
                // These raw lookups are typed by the branches below, so system and callLog count
                // only when they are parsed as SystemMessage and CallLogPacket.
                val system = packet.getExtension("sysmsg", "http://ext-inc.com/engage/1.0")
                val callLog = packet.getExtension("call-log", "syvario:call:log")
                val alert = packet.getExtension("alert", "http://www.incident.com/cap/1.0")
                val oob = packet.getExtension("x", "jabber:x:oob")

                // Branches are tried in order: system, call log, alert, out-of-band media, then
                // plain direction. A stanza carrying both sysmsg and oob, for example, becomes a
                // system type.
                val messageType: MessageType = when {
                    system is SystemMessage -> {
                        // Actions without their own mapping, such as DECLINE's siblings not
                        // listed, fall back to the generic SYSTEM type.
                        when (system.action) {
                            SystemMessage.Action.ACCEPT -> MessageType.SYSTEM_ACCEPTED
                            SystemMessage.Action.DECLINE -> MessageType.SYSTEM_DECLINED
                            SystemMessage.Action.CANCEL -> MessageType.SYSTEM_CANCELED
                            SystemMessage.Action.RESUME -> MessageType.SYSTEM_RESUMED
                            SystemMessage.Action.ACTIVATE -> MessageType.SYSTEM_ACTIVATED
                            SystemMessage.Action.DELIVERY_TIMEOUT -> MessageType.SYSTEM_DELIVERY_TIMEOUT
                            SystemMessage.Action.RESPONSE_TIMEOUT -> MessageType.SYSTEM_RESPONSE_TIMEOUT
                            SystemMessage.Action.MCR_RESPONDED -> MessageType.SYSTEM_MCR_RESPONDED
                            SystemMessage.Action.EXPIRED -> MessageType.SYSTEM_EXPIRED
                            else -> MessageType.SYSTEM
                        }
                    }
                    callLog is CallLogPacket -> {
                        // For FAILED, DECLINED, COMPLETED and PAGE, matchesFrom is tried before
                        // matchesTo, so a tag matching both counts as outgoing. When neither
                        // matches, it becomes the PARTICIPANT variant.
                        when (callLog.tag.type) {
                            CallLogType.FAILED -> {
                                when {
                                    contactMatcher.matchesFrom(callLog.tag, packet, isChat) -> MessageType.OUTGOING_MISSED_CALL
                                    contactMatcher.matchesTo(callLog.tag, packet, isChat) -> MessageType.INCOMING_MISSED_CALL
                                    else -> MessageType.PARTICIPANT_MISSED_CALL
                                }
                            }
                            CallLogType.DECLINED -> {
                                when {
                                    contactMatcher.matchesFrom(callLog.tag, packet, isChat) -> MessageType.OUTGOING_DECLINED_CALL
                                    contactMatcher.matchesTo(callLog.tag, packet, isChat) -> MessageType.INCOMING_DECLINED_CALL
                                    else -> MessageType.PARTICIPANT_DECLINED_CALL
                                }
                            }
                            // Completed calls of either direction share one mapping; direction
                            // comes from the matcher, not from the log type.
                            CallLogType.COMPLETED -> {
                                when {
                                    contactMatcher.matchesFrom(callLog.tag, packet, isChat) -> MessageType.SYSTEM_OUTGOING_CALL
                                    contactMatcher.matchesTo(callLog.tag, packet, isChat) -> MessageType.SYSTEM_INCOMING_CALL
                                    else -> MessageType.PARTICIPANT_CALL
                                }
                            }
                            // Voicemail differs from the other call types. A group tag is checked
                            // first, and any group voicemail that fails matchesFrom is incoming
                            // even without matchesTo. Without a group, matchesTo is tried before
                            // matchesFrom.
                            CallLogType.VOICE_MAIL -> {
                                when {
                                    callLog.tag.group != null && contactMatcher.matchesFrom(callLog.tag, packet, isChat) -> {
                                        MessageType.OUTGOING_GROUP_VOICEMAIL
                                    }
                                    callLog.tag.group != null -> {
                                        MessageType.INCOMING_GROUP_VOICEMAIL
                                    }
                                    contactMatcher.matchesTo(callLog.tag, packet, isChat) -> {
                                        MessageType.INCOMING_VOICEMAIL
                                    }
                                    contactMatcher.matchesFrom(callLog.tag, packet, isChat) -> {
                                        MessageType.OUTGOING_VOICEMAIL
                                    }
                                    else -> {
                                        MessageType.PARTICIPANT_VOICEMAIL
                                    }
                                }
                            }
                            CallLogType.PAGE -> {
                                when {
                                    contactMatcher.matchesFrom(callLog.tag, packet, isChat) -> MessageType.OUTGOING_PAGE
                                    contactMatcher.matchesTo(callLog.tag, packet, isChat) -> MessageType.INCOMING_PAGE
                                    else -> MessageType.PARTICIPANT_PAGE
                                }
                            }
                            else -> MessageType.SYSTEM
                        }
                    }
                    // Reached only when neither a SystemMessage nor a CallLogPacket was parsed, so
                    // an alert beside a call log still maps by call log.
                    alert != null -> MessageType.ALERT
                    // Media direction uses the same local-contact test as plain messages.
                    oob != null -> if (isSent) MessageType.OUTGOING_MEDIA else MessageType.INCOMING_MEDIA
                    isSent -> MessageType.OUTGOING
                    else -> MessageType.INCOMING
                }

                val sentDate = messageReader.resolveDeliveryDate(packet)
                // A media id is taken only when the oob element parsed as OutOfBandExtension;
                // otherwise mediaId is null.
                val fileId = (packet.getExtension("x", "jabber:x:oob") as? OutOfBandExtension)?.fileId
                // Received messages are always recorded as SENT.
                val status = SendingState.SENT
                // Without a call-log extension the tag is null, so every call field below is null
                // as well.
                val messageTag = getCallLogExtension(packet)?.tag

                val callingNumber = messageTag?.from
                val receivingNumber = messageTag?.to
                val callingNumberName: String? = if (!messageTag?.fromPostNominal.isNullOrEmpty()) {
                    // The post-nominal is joined through ViewUtils.displayName only when it is
                    // non-empty; otherwise the bare name, possibly null, is used.
                    messageTag?.fromName?.let { ViewUtils.displayName(it, messageTag?.fromPostNominal) }
                } else {
                    messageTag?.fromName
                }
                val receivingNumberName: String? = if (!messageTag?.toPostNominal.isNullOrEmpty()) {
                    // Mirrors the caller-name rule for the receiving side.
                    messageTag?.toName?.let { ViewUtils.displayName(it, messageTag?.toPostNominal) }
                } else {
                    messageTag?.toName
                }
                // callUrgency holds the tag's type and is stored as callLogType; callFromClinician
                // holds its priority.
                val callUrgency = messageTag?.type
                val callFromClinician = messageTag?.priority
                val callGroupName = messageTag?.group

                // Stores the new message under the stanza UUID. Messages created here are never
                // flagged as emergencies.
                message = conversationRepository.createMessage(
                        conversation = conversation,
                        from = contact,
                        body = messageText,
                        type = messageType,
                        sentAt = sentDate,
                        messageId = packetId,
                        mediaId = fileId,
                        mediaSendingState = status,
                        callerNumber = callingNumber,
                        calledNumber = receivingNumber,
                        callerName = callingNumberName,
                        calleeName = receivingNumberName,
                        callLogType = callUrgency,
                        priority = callFromClinician,
                        channelName = callGroupName,
                        isEmergencyMessage = false
                )
            } else {
                // A duplicate stanza for an already stored message is marked not new so deliverers
                // can tell it apart.
                isNewMessage = false
            }

            // Only stanzas with the chat-markers acknowledgeable extension pass their UUID on; all
            // others pass null.
            val acknowledgeableId = if (packet.getExtension("acknowledgeable", "urn:xmpp:chat-markers:0") is AcknowledgeableExtension) {
                packetId
            } else {
                null
            }
            // Called for both new and duplicate messages, always after the message is stored or
            // found.
            acknowledgementHandler.onMessageReceived(acknowledgeableId)

            // Deliverers get the stored or found entity together with the packet, contact,
            // conversation and the isNewMessage field as read when accept runs.
            afterProcessingListeners.notifyListeners(object : ActivityReadyCallback<MessageDeliverer> {
                override fun accept(subscriber: MessageDeliverer) {
                    (subscriber as MessageDeliverer).deliver(
                            packet = packet as Message,
                            contact = contact,
                            conversation = conversation,
                            entity = message,
                            isNewMessage = isNewMessage)
                }
            })
        }
    }

    companion object {
        /**
         * Log tag used by the warnings for missing conversations and invalid ids.
         */
        private const val TAG = "MessagePacketListener"
    }
}

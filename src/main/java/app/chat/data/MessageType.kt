/*
 * Defines the row kinds the chat list distinguishes and converts the alert layer's
 * Message2.MessageType into them. There are more alert types than row kinds, so the conversion is
 * many-to-one and a row kind cannot be traced back to a single alert type. isPresence covers only
 * joins and leaves; ChatListUpdater works on Message2 types before conversion and also counts
 * ADDED as a return when it decides on add prompts.
 */
package app.chat.data

import app.alerts.Message2

enum class MessageType {
    INCOMING,
    INCOMING_MEDIA,
    INCOMING_VOICEMAIL,
    OUTGOING,
    OUTGOING_MEDIA,
    PRESENCE_JOINED,
    PRESENCE_LEFT,
    SYSTEM,
    SYSTEM_ACCEPTED,
    SYSTEM_DECLINED,
    SYSTEM_ACTIVATED,
    SYSTEM_CANCELED,
    SYSTEM_COVERED,
    SYSTEM_RESUMED,
    ADDED,
    SYSTEM_DELIVERY_TIMEOUT,
    SYSTEM_RESPONSE_TIMEOUT,
    NEW_MESSAGE_BAR,
    TAP_TO_ADD_USER,
    NO_OTHER_PARTICIPANT,
    SYSTEM_EXPIRED;

    /** Sent by this user: text or media. */
    fun isOutgoing(): Boolean = this == OUTGOING || this == OUTGOING_MEDIA

    /** A participant joining or leaving the conversation. */
    fun isPresence(): Boolean = this == PRESENCE_JOINED || this == PRESENCE_LEFT

    companion object {

        /**
         * The when is exhaustive without an else, so adding a Message2.MessageType value fails
         * compilation until it is mapped here. Most call and service states fall back to the
         * generic SYSTEM row. INCOMING_VOICEMAIL and INCOMING_GROUP_VOICEMAIL both become
         * INCOMING_VOICEMAIL, and SYSTEM_MCR_RESPONDED becomes SYSTEM. NEW_MESSAGE_BAR,
         * TAP_TO_ADD_USER and NO_OTHER_PARTICIPANT pass straight through, so rows built by the
         * list code keep their type.
         */
        fun fromAlertType(type: Message2.MessageType): MessageType {
            // Returns a value for every input; there is no null or default path.
            return when (type) {
                Message2.MessageType.INCOMING -> INCOMING
                Message2.MessageType.OUTGOING -> OUTGOING
                Message2.MessageType.SYSTEM -> SYSTEM
                Message2.MessageType.SYSTEM_ACCEPTED -> SYSTEM_ACCEPTED
                Message2.MessageType.SYSTEM_MCR_RESPONDED -> SYSTEM
                Message2.MessageType.SYSTEM_DECLINED -> SYSTEM_DECLINED
                Message2.MessageType.SYSTEM_CANCELED -> SYSTEM_CANCELED
                Message2.MessageType.SYSTEM_COVERED -> SYSTEM_COVERED
                Message2.MessageType.SYSTEM_RESUMED -> SYSTEM_RESUMED
                Message2.MessageType.SYSTEM_ACTIVATED -> SYSTEM_ACTIVATED
                // Both timeout states keep their own kinds, so they can be told apart from generic
                // SYSTEM rows.
                Message2.MessageType.SYSTEM_DELIVERY_TIMEOUT -> SYSTEM_DELIVERY_TIMEOUT
                Message2.MessageType.SYSTEM_RESPONSE_TIMEOUT -> SYSTEM_RESPONSE_TIMEOUT
                Message2.MessageType.SYSTEM_EXPIRED -> SYSTEM_EXPIRED
                Message2.MessageType.PRESENCE_JOINED -> PRESENCE_JOINED
                Message2.MessageType.PRESENCE_LEFT -> PRESENCE_LEFT
                // ALERT becomes INCOMING, so an alert is shown as an ordinary incoming message
                // row.
                Message2.MessageType.ALERT -> INCOMING
                Message2.MessageType.INCOMING_MEDIA -> INCOMING_MEDIA
                Message2.MessageType.OUTGOING_MEDIA -> OUTGOING_MEDIA
                Message2.MessageType.ADDED -> ADDED
                // Missed, declined and placed call entries, in either direction, show as generic
                // SYSTEM rows rather than having a kind of their own.
                Message2.MessageType.INCOMING_MISSED_CALL -> SYSTEM
                Message2.MessageType.OUTGOING_MISSED_CALL -> SYSTEM
                Message2.MessageType.INCOMING_DECLINED_CALL -> SYSTEM
                Message2.MessageType.OUTGOING_DECLINED_CALL -> SYSTEM
                Message2.MessageType.SYSTEM_INCOMING_CALL -> SYSTEM
                Message2.MessageType.SYSTEM_OUTGOING_CALL -> SYSTEM
                Message2.MessageType.INCOMING_VOICEMAIL -> INCOMING_VOICEMAIL
                // Outgoing voicemails, unlike incoming ones, have no kind here and show as SYSTEM.
                Message2.MessageType.OUTGOING_VOICEMAIL -> SYSTEM
                // Pages in both directions, and every PARTICIPANT_ entry below, also become
                // SYSTEM.
                Message2.MessageType.INCOMING_PAGE -> SYSTEM
                Message2.MessageType.OUTGOING_PAGE -> SYSTEM
                Message2.MessageType.PARTICIPANT_CALL -> SYSTEM
                Message2.MessageType.PARTICIPANT_MISSED_CALL -> SYSTEM
                Message2.MessageType.PARTICIPANT_DECLINED_CALL -> SYSTEM
                Message2.MessageType.PARTICIPANT_VOICEMAIL -> SYSTEM
                Message2.MessageType.PARTICIPANT_PAGE -> SYSTEM
                Message2.MessageType.OUTGOING_GROUP_VOICEMAIL -> SYSTEM
                Message2.MessageType.INCOMING_GROUP_VOICEMAIL -> INCOMING_VOICEMAIL
                Message2.MessageType.NEW_MESSAGE_BAR -> NEW_MESSAGE_BAR
                Message2.MessageType.TAP_TO_ADD_USER -> TAP_TO_ADD_USER
                // The plural alert name NO_OTHER_PARTICIPANTS maps to the singular row kind.
                Message2.MessageType.NO_OTHER_PARTICIPANTS -> NO_OTHER_PARTICIPANT
                // LOCAL_SYSTEM and NO_STATE have no display kind of their own and also fall back
                // to SYSTEM.
                Message2.MessageType.LOCAL_SYSTEM -> SYSTEM
                Message2.MessageType.NO_STATE -> SYSTEM
            }
        }
    }
}

package app.chat.data

import app.alerts.Conversation

/**
 * Query data for the chat title
 *
 * @property name Name of the contact
 * @property type Type of the conversation
 * @property alertEvent Alert event of the conversation
 * @property broadcastType Type of broadcast
 * @property lastIncomingName The most recent name of the sender of a message
 * @property lastIncomingJid The most recent id of the sender of a message
 * @property isCallLogOnly Whether this entry is only part of the call log
 */
data class TitleQueryRow(
	val name: String,
	val type: Conversation.ConversationType,
	val alertEvent: String?,
	val broadcastType: String?,
	val lastIncomingName: String?,
	val lastIncomingJid: String?,
	val isCallLogOnly: Boolean
)

/*
 * Holds a conversation entry offering to add the user with this jid, with its click action.
 */
package app.chat.data

import java.util.UUID

data class TapToAddUserModel(
	override val id: Int,
	override val messageType: MessageType,
	val received: Long,
	override val uuid: UUID,
	val jid: String,
	val fullName: String,
	val enabled: Boolean,
	val clickAction: ChatClickAction
) : ConversationMessage(id, messageType, received, uuid)

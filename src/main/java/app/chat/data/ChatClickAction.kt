package app.chat.data

import java.util.UUID

/**
 * Actions that a chat message item can trigger when it is tapped.
 */
sealed class ChatClickAction {
	data class Call(val jid: String, val name: String, val conversationId: String?) :
		ChatClickAction()

	data class ShowDetails(val messageUuid: UUID) : ChatClickAction()

	data class PlayVoicemail(val voicemailId: String) : ChatClickAction()

	data class AddUser(val conversationId: String, val jid: String) : ChatClickAction()

	/**
	 * Allows calls via a transformed number
	 *
	 * @property number The number to call
	 * @property name The name of the user we are calling for display purposes
	 */
	data class DialerCall(val number: String, val name: String) : ChatClickAction()
}

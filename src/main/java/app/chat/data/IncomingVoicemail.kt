package app.chat.data

import app.chat.info.MaterialColor
import java.net.URI
import java.util.UUID

/**
 * The model for a user interface element representing an incoming voicemail.
 *
 * @property received when the voicemail was received
 * @property uuid the unique ID of the attached media
 * @property avatar the avatar of the sender
 * @property icon the icon related to the state of the voicemail
 * @property iconColor the MaterialColor for the message's icon
 * @property body text representation of the voicemail
 * @property bodyColor the MaterialColor for the message's body text
 * @property status info information about the playback state of the voicemail
 * @property backgroundColor the MaterialColor for the row's background
 * @property enabled indicates that the element is enabled
 * @property onClickAction click action triggered when clicked (if present)
 * @property overflow the overflow menu information
 */
data class IncomingVoicemail(
        override val id: Int,
        override val messageType: MessageType,
        val received: Long,
        override val uuid: UUID,
        val avatar: URI,
        val icon: PlaybackAction,
        val iconColor: MaterialColor,
        val body: String,
        val bodyColor: MaterialColor,
        val status: String,
        val backgroundColor: MaterialColor,
        val enabled: Boolean,
        val onClickAction: ChatClickAction?,
        val overflow: Overflow<ChatClickAction>?): ConversationMessage(id, messageType, received, uuid)

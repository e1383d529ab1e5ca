package app.chat.data

import app.chat.data.ColorRef
import java.net.URI
import java.util.UUID

/**
 * The model for a user interface element representing an incoming voicemail.
 *
 * @property received when the voicemail was received
 * @property uuid the unique ID of the attached media
 * @property avatar the avatar of the sender
 * @property icon the icon related to the state of the voicemail
 * @property iconColor the ColorRef for the message's icon
 * @property body text representation of the voicemail
 * @property bodyColor the ColorRef for the message's body text
 * @property status info information about the playback state of the voicemail
 * @property backgroundColor the ColorRef for the row's background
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
        val iconColor: ColorRef,
        val body: String,
        val bodyColor: ColorRef,
        val status: String,
        val backgroundColor: ColorRef,
        val enabled: Boolean,
        val onClickAction: ChatClickAction?,
        val overflow: Overflow<ChatClickAction>?): ConversationMessage(id, messageType, received, uuid)

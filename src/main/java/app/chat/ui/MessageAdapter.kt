/*
 * Shows the chat's message list: each item gets a view type from its class (and, for a message,
 * its message type), onCreateViewHolder turns that number into a call on the matching factory, and
 * onBindViewHolder hands the item to the same factory by its class. The caller replaces items as a
 * whole list.
 */
package app.chat.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.data.ConversationMessage
import app.chat.data.IncomingVoicemail
import app.chat.data.MessageModel
import app.chat.data.MessageType
import app.chat.data.NewMessageBar
import app.chat.data.NoOtherParticipants
import app.chat.data.SystemExpiredMessage
import app.chat.data.SystemMessage
import app.chat.data.TapToAddUserModel

/**
 * The chat screen's message list: each kind of row is created and bound by its own factory.
 */
class MessageAdapter(
        private val chatMessageViewHolderFactory: ChatMessageViewHolderFactory,
        private val incomingVoicemailViewHolderFactory: IncomingVoicemailViewHolderFactory,
        private val systemExpiredMessageViewHolderFactory: SystemExpiredMessageViewHolderFactory,
        private val systemMessageViewHolderFactory: SystemMessageViewHolderFactory,
        private val newMessageBarViewHolderFactory: NewMessageBarViewHolderFactory,
        private val tapToAddUserViewHolderFactory: TapToAddUserViewHolderFactory,
        private val noOtherParticipantsViewHolderFactory: NoOtherParticipantsViewHolderFactory
) : RecyclerView.Adapter<BaseViewHolder>() {

    var items: List<ConversationMessage> = emptyList()

    override fun getItemCount() = items.size

    /**
     * These numbers are only keys between this method and onCreateViewHolder, so the two must
     * change together; a message whose type is none of the three listed, such as an outgoing text,
     * gets 9.
     */
    override fun getItemViewType(position: Int) = when (val item = items[position]) {
        is MessageModel -> when (item.messageType) {
            MessageType.INCOMING_MEDIA -> 7
            MessageType.OUTGOING_MEDIA -> 8
            MessageType.INCOMING -> 0
            else -> 9
        }
        is IncomingVoicemail -> 1
        is SystemExpiredMessage -> 2
        is SystemMessage -> 3
        is NewMessageBar -> 4
        is TapToAddUserModel -> 5
        is NoOtherParticipants -> 6
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        // Text rows share one factory, which is told the direction: type 0 creates an incoming row
        // (status and avatar), type 9 an outgoing one without the avatar.
        0, 9 -> chatMessageViewHolderFactory.create(parent, viewType == 0)
        1 -> incomingVoicemailViewHolderFactory.create(parent)
        2 -> systemExpiredMessageViewHolderFactory.create(parent)
        3 -> systemMessageViewHolderFactory.create(parent)
        4 -> newMessageBarViewHolderFactory.create(parent)
        5 -> tapToAddUserViewHolderFactory.create(parent)
        // For example, an OUTGOING_MEDIA message gets type 8, which creates a media row with
        // incoming false.
        7, 8 -> chatMessageViewHolderFactory.createMedia(parent, viewType == 7)
        else -> noOtherParticipantsViewHolderFactory.create(parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The factory is chosen by class again, not by view type; the new-message bar and the
        // no-participants notice bind nothing and show their layout as inflated.
        when (val item = items[position]) {
            is MessageModel -> chatMessageViewHolderFactory.bind(holder, item)
            is IncomingVoicemail -> incomingVoicemailViewHolderFactory.bind(holder, item)
            is SystemExpiredMessage -> systemExpiredMessageViewHolderFactory.bind(holder, item)
            is SystemMessage -> systemMessageViewHolderFactory.bind(holder, item)
            is TapToAddUserModel -> tapToAddUserViewHolderFactory.bind(holder, item)
            is NewMessageBar, is NoOtherParticipants -> Unit
        }
    }
}

/*
 * Holds everything one inbox conversation row shows and does: avatar, title, last-message preview,
 * selection and multi-select flags, click actions and secondary actions. Colours are packed
 * @ColorInt values, not resource ids. same() keys only on conversationId, while the generated
 * equals covers every field.
 */
package app.chat.info

import androidx.annotation.ColorInt
import app.alerts.Alert
import app.alerts.Conversation
import app.conversation.list.ConversationListQueryRow
import app.inbox.InboxAction
import app.inbox.InboxType
import app.inbox.action.InboxConversationActionViewModel
import app.presence.avatar.AvatarWithPresenceStackedModel
import java.net.URI

data class InboxItemViewModel(
    val avatar: AvatarWithPresenceStackedModel,
    val avatarCaption: String,
    val conversationId: String,
    val title: String,
    val type: Conversation.ConversationType,
    val context: String,
    val row: ConversationListQueryRow,
    val lastMessage: String,
    val lastMessageIcon: URI?,
    @ColorInt val lastMessageTextColor: Int,
    val lastMessageTimeStamp: String?,
    val isSelected: Boolean,
    val clickAction: InboxAction,
    val longClickAction: InboxAction?,
    val multiSelectClickAction: InboxAction?,
    val iconClickAction: InboxAction?,
    val inboxType: InboxType,
    val isMultiSelectAllowed: Boolean,
    val isMultiSelectEnabled: Boolean,
    val secondaryActions: List<InboxConversationActionViewModel>,
    val isUnattended: Boolean,
    val priority: Alert.Priority,
    @ColorInt val conversationTitleColor: Int?,
) : RecyclerViewViewModel() {
    /**
     * Rows for the same conversationId match even when, say, lastMessage changed from "hi" to
     * "bye". A view model of any other type never matches.
     */
    override fun same(recyclerViewViewModel: RecyclerViewViewModel): Boolean {
        return recyclerViewViewModel is InboxItemViewModel && this.conversationId == recyclerViewViewModel.conversationId
    }
}

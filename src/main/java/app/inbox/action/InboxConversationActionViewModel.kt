package app.inbox.action

import app.chat.info.MaterialColor

/**
 * Declarative model for an inbox conversation action item.
 */
data class InboxConversationActionViewModel(
    val title: String?,
    val backgroundColor: MaterialColor?,
    val foregroundColor: MaterialColor,
    val action: InboxAction?,
    val enabled: Boolean,
    val popupAction: InboxAction?
)

package app.inbox

import app.chat.ChatInfoListBuilder
import app.receipt.ReceiptQueue

/**
 * Groups the helpers that build inbox rows.
 */
class InboxDependencies(
    val resources: ConversationUiHelper,
    val mapToInbox: ChatBodyFormatter,
    val readReceiptQueueServiceUi: ReceiptQueue,
    val sectionMapper: ChatInfoListBuilder
)

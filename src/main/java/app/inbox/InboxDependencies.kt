/*
 * Bundles four inbox collaborators into one object so they can be handed over as a single value.
 */
package app.inbox

import app.chat.ChatInfoListBuilder
import app.receipt.ReceiptQueue

class InboxDependencies(
    val resources: ConversationUiHelper,
    val mapToInbox: InboxRowFactory,
    val readReceiptQueueServiceUi: ReceiptQueue,
    val sectionMapper: ChatInfoListBuilder
)

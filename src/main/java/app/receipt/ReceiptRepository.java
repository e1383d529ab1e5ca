/*
 * Holds a PlaceholderHolder and the MessageDispatcher. ReceiptBatchTask reads conversationDao to
 * dispatch receipt messages.
 */
package app.receipt;

import app.conversation.MessageDispatcher;
import app.conversation.PlaceholderHolder;

public class ReceiptRepository {

    public final PlaceholderHolder messageDao;
    public final MessageDispatcher conversationDao;

    public ReceiptRepository(PlaceholderHolder placeholderHolder, MessageDispatcher messageDispatcher) {
        this.messageDao = placeholderHolder;
        this.conversationDao = messageDispatcher;
    }

}

/*
 * Wraps the message repository that the receipt processor uses to save updated messages.
 */
package app.receipt.handler.dispatch;

import app.ack.db.MessageRepository;

public class MessageUpdater {
    public final MessageRepository repository;

    public MessageUpdater(MessageRepository repository) {
        this.repository = repository;
    }
}

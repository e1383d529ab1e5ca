/*
 * Bundles the contact, read receipt, clock, message and acknowledgement stores that
 * ReceiptProcessor reads when it records history receipts and marks acknowledgements. Every store
 * is set once in the constructor and the fields are final.
 */
package app.receipt.handler.dispatch;

import app.ack.db.DatabaseAccess;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.contact.cache.ContactRepository;
import app.receipt.ReadReceiptRepository;

/**
 * Holder for the stores used by ReceiptProcessor.
 */
public class ReceiptContext {
    public final ContactRepository contactRepository;
    public final ReadReceiptRepository readReceiptRepository;
    public final ClockProvider clockProvider;
    public final MessageRepository messageRepository;
    /**
     * Acknowledgement store, handed to ReceiptMapper for the lookup and read by
     * ReceiptContextMapper for the update.
     */
    public final DatabaseAccess repository;

    public ReceiptContext(ContactRepository contactRepository, ReadReceiptRepository readReceiptRepository,
                          ClockProvider clockProvider, MessageRepository messageRepository,
                          DatabaseAccess repository) {
        this.contactRepository = contactRepository;
        this.readReceiptRepository = readReceiptRepository;
        this.clockProvider = clockProvider;
        this.messageRepository = messageRepository;
        this.repository = repository;
    }
}

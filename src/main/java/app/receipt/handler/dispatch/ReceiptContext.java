package app.receipt.handler.dispatch;

import app.ack.db.DatabaseAccess;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.contact.cache.ContactRepository;
import app.receipt.ReadReceiptRepository;

/**
 * Holder for the stores used by ReceiptProcessor; the field names do not match their types.
 */
public class ReceiptContext {
    public final ContactRepository database;
    public final ReadReceiptRepository sessionManager;
    /**
     * Checked for null before each receipt but not otherwise read here.
     */
    public final ClockProvider contactProvider;
    public final MessageRepository queue;
    public final DatabaseAccess repository;

    public ReceiptContext(ContactRepository database, ReadReceiptRepository sessionManager,
                          ClockProvider contactProvider, MessageRepository queue,
                          DatabaseAccess repository) {
        this.database = database;
        this.sessionManager = sessionManager;
        this.contactProvider = contactProvider;
        this.queue = queue;
        this.repository = repository;
    }
}

/*
 * Holds the message, read receipt, clock and acknowledgement stores shared by the real-time
 * receipt consumer and its chain steps. Every store is set once in the constructor.
 */
package app.receipt.handler.realtime;

import app.ack.db.DatabaseAccess;
import app.ack.db.MessageRepository;
import app.call.ClockProvider;
import app.receipt.ReadReceiptRepository;

public class RealTimeContext {
    public final MessageRepository repository;
    public final ReadReceiptRepository sessionStore;
    public final ClockProvider contactStore;
    /**
     * Acknowledgement store, passed to RealTimeMapper for the lookup and read by
     * RealTimeCompletionMapper for the update.
     */
    public final DatabaseAccess persister;

    public RealTimeContext(MessageRepository repository, ReadReceiptRepository sessionStore,
                           ClockProvider contactStore, DatabaseAccess persister) {
        this.repository = repository;
        this.sessionStore = sessionStore;
        this.contactStore = contactStore;
        this.persister = persister;
    }

}

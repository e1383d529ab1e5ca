/*
 * Groups what a receipt batch needs: the queue service whose repository stores receipts, the
 * repository whose dispatcher sends messages, and the Transaction that runs batch tasks.
 */
package app.receipt;

import app.alerts.Transaction;

public class ReceiptSender {
    public final ReadReceiptQueueService taskRunner;
    public final ReceiptRepository receiptRepository;
    public final Transaction conversationStore;

    public ReceiptSender(ReadReceiptQueueService taskRunner, ReceiptRepository receiptRepository, Transaction conversationStore) {
        this.taskRunner = taskRunner;
        this.receiptRepository = receiptRepository;
        this.conversationStore = conversationStore;
    }
}

/*
 * Sends each read-receipt request to the XMPP service connection at most once per instance. A
 * request is built from the message UUID and stage, wrapped in a ReceiptRequest with the
 * connection's reply messenger, sent, and then recorded in a set.
 */
package app.receipt;

import app.service.connection.XmppServiceConnection;
import app.receipt.request.ReceiptRequest;
import app.message.queue.QueueReadReceiptRequest;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ReceiptQueue {
    public final XmppServiceConnection messageQueue;
    public final Set<QueueReadReceiptRequest> enqueuedReceipts;

    public ReceiptQueue(XmppServiceConnection messageQueue) {
        this.messageQueue = messageQueue;
        this.enqueuedReceipts = new HashSet<>();
    }

    public void enqueueReceipt(UUID uuid, ReceiptStage status) {
        QueueReadReceiptRequest request = new QueueReadReceiptRequest(uuid, status);
        // Duplicates are found through the request's equals and hashCode. The set is not cleared
        // in this class, so a repeat of the same UUID and stage is dropped for this object's
        // lifetime.
        if (!enqueuedReceipts.contains(request)) {
            ReceiptRequest message = new ReceiptRequest(messageQueue.replyMessenger, request);
            messageQueue.sendMessage(message.message);
            enqueuedReceipts.add(request);
        }
    }

}

/*
 * RxJava consumer that takes a receipts-by-conversation Map and hands a new ReceiptBatchTask for
 * it to the sender's Transaction through execute, so the send runs wherever that Transaction runs
 * it.
 */
package app.receipt;

import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;
public final class ReceiptDispatchConsumer implements Consumer {

    public final ReceiptSender sender;

    public ReceiptDispatchConsumer(ReceiptSender receiptSender) {
        this.sender = receiptSender;
    }

    @Override
    public final void accept(Object obj) {
        ReceiptSender sender = this.sender;
        sender.conversationStore.execute(new ReceiptBatchTask(sender, (Map) obj));
    }
}

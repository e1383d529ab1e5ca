/*
 * Handles Android Messages that ask to queue a read receipt. When the what code matches the
 * read-receipt queue id, it reads the QueueReadReceiptRequest parcel and passes its uuid and
 * status to queueReadReceipt. Any other code is ignored.
 */
package app.receipt;

import android.os.Bundle;
import android.os.Message;

import app.handlers.MessageHandler;
import app.receipt.request.ReceiptRequest;
import app.message.queue.QueueReadReceiptRequest;

import com.syvario.uc.R;

public class ReceiptMessageHandler implements MessageHandler {
    public final ReadReceiptQueueService sender;

    public ReceiptMessageHandler(ReadReceiptQueueService sender) {
        this.sender = sender;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.read_receipt_queue_for_sending) {
            ReceiptRequest receiptRequest = new ReceiptRequest(message);
            Bundle data = message.getData();
            // The sender has to put the parcel under the key "request" in the message's data
            // Bundle.
            QueueReadReceiptRequest request = data.getParcelable("request");
            sender.queueReadReceipt(request.uuid, request.status);
        }
    }

}

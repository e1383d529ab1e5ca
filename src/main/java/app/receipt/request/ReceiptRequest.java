/*
 * Wraps an Android Message that carries a queued read-receipt request under the "request" key,
 * with an optional reply messenger.
 */
package app.receipt.request;

import android.os.Message;
import android.os.Messenger;

import app.handlers.MessageWrapper;

import app.message.queue.QueueReadReceiptRequest;

import com.syvario.uc.R;

public class ReceiptRequest extends MessageWrapper {

    public ReceiptRequest(Message message) {
        super(message);
        // Both constructors give setClassLoader2 the request type's class loader, which Android
        // needs to unparcel that type.
        setClassLoader2(QueueReadReceiptRequest.class.getClassLoader());
    }

    public ReceiptRequest(Messenger replyTo, QueueReadReceiptRequest request) {
        super();
        this.message.replyTo = replyTo;
        this.message.getData().putParcelable(
                "request", request);
        setClassLoader2(QueueReadReceiptRequest.class.getClassLoader());
    }

    @Override
    public int getMessageType() {
        // Type id that marks this wrapper's messages as read-receipt queue requests.
        return R.id.read_receipt_queue_for_sending;
    }
}

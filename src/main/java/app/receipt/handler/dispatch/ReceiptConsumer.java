/*
 * Holds a stored message and its send flag so that a delivery tag set, once taken from a packet,
 * can be passed on to the owning dispatcher's processor.
 */
package app.receipt.handler.dispatch;

import app.alerts.Message2;
import app.message.receipt.DeliveryTagReceive;

public final class ReceiptConsumer implements b.f.a.a {
    public final ReceiptDispatcher owner;

    public final Message2 message;

    public final boolean sendFlag;

    public ReceiptConsumer(ReceiptDispatcher owner, Message2 message, boolean sendFlag) {
        this.owner = owner;
        this.message = message;
        this.sendFlag = sendFlag;
    }

    /**
     * The argument must be a DeliveryTagReceive; any other type throws ClassCastException.
     */
    @Override public final void accept(Object p1) {
        owner.persister.handle((DeliveryTagReceive) p1, message, sendFlag);
    }
}

/*
 * Cancellable that detaches one MessageHandler from a CompositeHandler when the RxJava emitter it
 * is attached to is cancelled; HandlerSubscriber creates it with the handler it registered.
 */
package app.content.rx;

import app.handlers.CompositeHandler;
import app.handlers.MessageHandler;
import io.reactivex.rxjava3.functions.Cancellable;

public final class HandlerCancellation implements Cancellable {
    public final CompositeHandler handlers;
    public final MessageHandler subscriber;

    /**
     * Both references are kept until cancel runs, and the pair must be the composite and handler
     * used at registration.
     */
    public HandlerCancellation(CompositeHandler compositeHandler, MessageHandler messageHandler) {
        this.handlers = compositeHandler;
        this.subscriber = messageHandler;
    }

    @Override
    public final void cancel() {
        CompositeHandler composite = this.handlers;
        // Unregisters the handler that was added on subscription.
        composite.removeHandlers(java.util.Collections.singletonList(this.subscriber));
    }
}

package app.content.rx;

import app.handlers.CompositeHandler;
import app.handlers.MessageHandler;
import io.reactivex.rxjava3.functions.Cancellable;

/**
 * Removes the one handler this subscription added; other handlers on the composite stay
 * registered.
 */
public final class HandlerCancellation implements Cancellable {
    public final CompositeHandler handlers;
    public final MessageHandler subscriber;

    public HandlerCancellation(CompositeHandler compositeHandler, MessageHandler messageHandler) {
        this.handlers = compositeHandler;
        this.subscriber = messageHandler;
    }

    @Override
    public final void cancel() {
        CompositeHandler composite = this.handlers;
        MessageHandler[] toRemove = {this.subscriber};
        // Unregisters the handler that was added on subscription.
        synchronized (composite) {
            for (int i = 0; i < 1; i++) {
                composite.handlers.remove(toRemove[i]);
            }
        }
    }
}

/*
 * Exposes a CompositeHandler's messages as an Observable: subscribing registers a handler that
 * forwards each message to the emitter, and cancellation removes it through HandlerCancellation.
 */
package app.content.rx;

import app.handlers.CompositeHandler;
import app.handlers.MessageHandler;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class HandlerSubscriber implements ObservableOnSubscribe {
    public final CompositeHandler handler;

    public HandlerSubscriber(CompositeHandler compositeHandler) {
        this.handler = compositeHandler;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        CompositeHandler handlers = this.handler;
        if (handlers != null) {
            // Every subscription creates its own handler instance, so each subscription registers
            // and later removes its own.
            MessageHandler handler = emitter::onNext;
            handlers.addHandlers(handler);
            emitter.setCancellable(new HandlerCancellation(handlers, handler));
            return;
        }
        // A null CompositeHandler fails the subscription at once and registers nothing.
        emitter.onError(new IllegalArgumentException("No handler was given to listen to."));
        emitter.onComplete();
    }
}

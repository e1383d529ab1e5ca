package app.content.rx;

import app.handlers.CompositeHandler;
import app.core.handlers.MessageHandler;

/**
 * Creates a source that forwards every message from the composite handler to the emitter.
 */
public final class HandlerSubscriber implements q1.a.h.b.u {
    public final CompositeHandler handler;

    public HandlerSubscriber(CompositeHandler compositeHandler) {
        this.handler = compositeHandler;
    }

    @Override
    public final void a(q1.a.h.b.t emitter) {
        CompositeHandler handlers = this.handler;
        if (handlers != null) {
            // Registers a handler bound to this emitter, and removes it again when the emitter is
            // cancelled.
            MessageHandler handler = emitter::d;
            handlers.addHandlers(handler);
            emitter.c(new HandlerCancellation(handlers, handler));
            return;
        }
        // With no handler, the emitter gets an error and then completes.
        emitter.a(new IllegalArgumentException("No handler was given to listen to."));
        emitter.b();
    }
}

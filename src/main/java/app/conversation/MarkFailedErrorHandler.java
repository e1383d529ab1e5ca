/*
 * Shared error consumer for the failed-message lookup; it logs the error through the global
 * Logger2 instance and does not rethrow.
 */
package app.conversation;

import app.log.Logger2;

public final class MarkFailedErrorHandler implements io.reactivex.rxjava3.functions.Consumer<Throwable> {
    public static final MarkFailedErrorHandler INSTANCE = new MarkFailedErrorHandler();

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Throwable error) {
        Logger2.getInstance().error("MessageFailureHandler", "Problem while marking message as Failed.", error);
    }
}

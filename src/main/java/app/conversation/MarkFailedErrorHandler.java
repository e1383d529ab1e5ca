package app.conversation;

import app.log.Logger2;

/**
 * Logs errors raised while marking a message failed; nothing is thrown again.
 */
public final class MarkFailedErrorHandler implements q1.a.h.e.f<Throwable> {
    public static final MarkFailedErrorHandler INSTANCE = new MarkFailedErrorHandler();

    @Override // q1.a.h.e.f
    public final void accept(Throwable th) {
        Logger2.getInstance().error("MessageFailureHandler", "Problem while marking message as Failed.", th);
    }
}

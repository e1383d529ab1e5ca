package app.receipt.handler.dispatch;

/**
 * Completion callback for the acknowledgement chain; nothing is needed on success.
 */
public final class EmptyAction implements q1.a.h.e.a {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override public final void run() {
    }
}

package app.receipt.handler.realtime;

/**
 * Success callback that does nothing for the real-time acknowledgement chain.
 */
public final class NoOpAction implements q1.a.h.e.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override public final void run() {
    }
}

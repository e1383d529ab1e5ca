/*
 * Shared do-nothing completion action for the real-time acknowledgement chain.
 */
package app.receipt.handler.realtime;

public final class NoOpAction implements io.reactivex.rxjava3.functions.Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override public final void run() {
    }
}

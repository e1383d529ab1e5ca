/*
 * Shared do-nothing completion action for subscriptions that only need an error handler.
 */
package app.receipt.handler.dispatch;

public final class EmptyAction implements io.reactivex.rxjava3.functions.Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override public final void run() {
    }
}

/*
 * Rx error consumer for ConnectionStatusMenuPresenter: kind 0 logs the throwable at error level,
 * kind 1 logs a warning when showing the reconnection snackbar fails.
 */
package unnamed;

import app.di.providers.ConnectionStatusMenuPresenter;

import io.reactivex.rxjava3.functions.Consumer;

public final class ConnectionStatusErrorLogger<T> implements Consumer {
    public final int kind;
    public final Object owner;

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // The warning carries only the getMessage text joined to the message, not the
            // throwable, so no stack trace is kept; a null message prints as "null".
            Throwable throwable = (Throwable) value;
            ((ConnectionStatusMenuPresenter) owner).log.warn("ConnectionStatusMenuPresenter", "Error showing snackbar after reconnection " + throwable.getMessage());
            return;
        }
        Throwable throwable = (Throwable) value;
        ((ConnectionStatusMenuPresenter) owner).log.error("ConnectionStatusMenuPresenter", "Error", throwable);
    }

    public ConnectionStatusErrorLogger(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}

/*
 * Error consumer that runs the given Action only when the error is a TimeoutException, and does
 * nothing for any other error.
 */
package app.content.rx;

import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class TimeoutErrorHandler implements Consumer {
    public final Action onTimeout;

    public TimeoutErrorHandler(Action onTimeout) {
        this.onTimeout = onTimeout;
    }

    @Override
    public final void accept(Object obj) throws Throwable {
        Action action = this.onTimeout;
        // The cast assumes the stream hands over Throwables, as doOnError does.
        Throwable error = (Throwable) obj;
        if (error instanceof TimeoutException) {
            action.run();
        }
    }
}

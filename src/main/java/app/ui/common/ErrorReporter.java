/*
 * Logs each error it receives at error level under the tag "Button", serving as an RxJava error
 * consumer; one shared INSTANCE serves all callers, and a non-Throwable argument fails the cast
 * with ClassCastException.
 */
package app.ui.common;

import app.log.Logger2;

import com.syvario.uc.ui.widget.Button;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorReporter implements Consumer {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        int i = Button.DEFAULT_VALUE;
        Logger2.getInstance().error("Button", "Error", error);
    }
}

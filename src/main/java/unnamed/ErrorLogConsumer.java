/*
 * Logs a Throwable from a stream at error level through the presenter's log, with tag
 * GenieMenuPresenter and message Error. Kinds 0 and 1 do the same thing; other kinds reach throw
 * null.
 */
package unnamed;

import app.genie.GeniePresenterImpl;
import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public final int kind;
    public final Object presenter;

    public ErrorLogConsumer(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object value) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // The value must be a Throwable; otherwise the cast throws ClassCastException.
                Throwable throwable = (Throwable) value;
                ((GeniePresenterImpl) this.presenter).getLog().error("GenieMenuPresenter", "Error", throwable);
            } else {
                throw null;
            }
        } else {
            Throwable throwable2 = (Throwable) value;
            ((GeniePresenterImpl) this.presenter).getLog().error("GenieMenuPresenter", "Error", throwable2);
        }
    }
}

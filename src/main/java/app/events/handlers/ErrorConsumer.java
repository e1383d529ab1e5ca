/*
 * Logs each error it is handed at error level under the tag "CoreApplication"; the argument must
 * be a Throwable, or the cast throws.
 */
package app.events.handlers;

import com.syvario.uc.core.app.CoreApplication;

public final class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final CoreApplication coreApplication;

    @Override
    public final void accept(Object obj) {
        this.coreApplication.logger.error("CoreApplication", "Error", (Throwable) obj);
    }

    public ErrorConsumer(CoreApplication coreApplication) {
        this.coreApplication = coreApplication;
    }
}

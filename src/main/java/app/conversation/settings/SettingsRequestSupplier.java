package app.conversation.settings;

import java.util.concurrent.Callable;

/**
 * Hands out the settings request to send.
 */
public final class SettingsRequestSupplier<T> implements Callable<T> {
    public final T request;

    public SettingsRequestSupplier(T request) {
        this.request = request;
    }

    @Override
    public T call() {
        return request;
    }
}

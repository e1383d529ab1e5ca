package app.conversation.settings;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs a failed settings load; the settings in force stay as they are.
 */
public final class SettingsErrorConsumer<T> implements Consumer<Throwable> {
    public final RemoteSettingsLoader loader;

    public SettingsErrorConsumer(RemoteSettingsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Throwable error) {
        loader.log.error("RemoteSettingsLoader", "Error loading settings", error);
    }
}

package app.conversation.settings;

import app.engage.query.ServiceConfig;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Applies the loaded settings.
 */
public final class SettingsConsumer<T> implements Consumer<ServiceConfig> {
    public final RemoteSettingsLoader loader;

    public SettingsConsumer(RemoteSettingsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(ServiceConfig config) {
        loader.processor.applySettings(config);
    }
}

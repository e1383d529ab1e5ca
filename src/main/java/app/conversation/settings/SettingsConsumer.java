/*
 * Applies a loaded config before resolving the result subject with it, so anything waiting on the
 * subject sees the config in force.
 */
package app.conversation.settings;

import app.engage.query.ServiceConfig;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.MaybeSubject;

/**
 * Applies the loaded settings.
 */
public final class SettingsConsumer<T> implements Consumer<ServiceConfig> {
    public final RemoteSettingsLoader loader;
    public final MaybeSubject<ServiceConfig> loaded;

    public SettingsConsumer(RemoteSettingsLoader loader) {
        this.loader = loader;
        // Captures the subject current now; a later replacement of loader.loaded is not seen.
        this.loaded = loader.loaded;
    }

    @Override
    public void accept(ServiceConfig config) {
        loader.processor.applySettings(config);
        loaded.onSuccess(config);
    }
}

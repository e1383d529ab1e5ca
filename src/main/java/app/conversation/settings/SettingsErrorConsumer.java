/*
 * Logs a failed settings load and fails the load's result subject with the same error, so whoever
 * waits on it gets the failure.
 */
package app.conversation.settings;

import app.engage.query.ServiceConfig;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.MaybeSubject;

/**
 * Logs a failed settings load; the settings in force stay as they are.
 */
public final class SettingsErrorConsumer<T> implements Consumer<Throwable> {
    public final RemoteSettingsLoader loader;
    public final MaybeSubject<ServiceConfig> loaded;

    public SettingsErrorConsumer(RemoteSettingsLoader loader) {
        this.loader = loader;
        // Captures the subject current now; a later replacement of loader.loaded is not seen.
        this.loaded = loader.loaded;
    }

    @Override
    public void accept(Throwable error) {
        loader.log.error("RemoteSettingsLoader", "Error loading settings", error);
        loaded.onError(error);
    }
}

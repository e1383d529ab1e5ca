/*
 * A Dagger factory that builds a new MediaSupportState on every get(). It fetches the logger, the
 * connection and the settings store from their providers in that order. Each call also connects a
 * fresh pair of replayed settings streams, because the constructor connects them at once.
 */
package app.media.support;

import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.settings.SettingsStore;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaSupportStateFactory implements Factory<MediaSupportState> {
    public final Provider<Logger2> loggerProvider;
    public final Provider<XmppServiceConnection> dispatcherProvider;
    public final Provider<SettingsStore> settingsProvider;

    public MediaSupportStateFactory(Provider<Logger2> loggerProvider, Provider<XmppServiceConnection> dispatcherProvider, Provider<SettingsStore> settingsProvider) {
        this.loggerProvider = loggerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MediaSupportState get() {
        Logger2 logger = loggerProvider.get();
        XmppServiceConnection dispatcher = dispatcherProvider.get();
        SettingsStore settings = settingsProvider.get();

        return new MediaSupportState(logger, dispatcher, settings);
    }
}

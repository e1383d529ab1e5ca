package app.media.support;

import app.log.Logger2;
import app.service.connection.XmppServiceConnection;
import app.settings.SettingsStore;

import n1.a.c;
import r1.a.a;

/**
 * Dependency factory that gets the logger, connection and settings store from their providers and
 * builds a new MediaSupportState on every get().
 */
public final class MediaSupportStateFactory implements c<MediaSupportState> {
    public final a<Logger2> mediaProvider;
    public final a<XmppServiceConnection> dispatcherProvider;
    public final a<SettingsStore> settingsProvider;

    public MediaSupportStateFactory(a<Logger2> mediaProvider, a<XmppServiceConnection> dispatcherProvider, a<SettingsStore> settingsProvider) {
        this.mediaProvider = mediaProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MediaSupportState get() {
        Logger2 media = mediaProvider.get();
        XmppServiceConnection dispatcher = dispatcherProvider.get();
        SettingsStore settings = settingsProvider.get();

        return new MediaSupportState(media, dispatcher, settings);
    }
}

package app.media.crypto;

import app.service.connection.XmppServiceConnection;

import n1.a.c;
import r1.a.a;

/**
 * Dependency factory that gets the XMPP connection from its provider and builds a new
 * MediaRepository on every get().
 */
public final class MediaRepositoryFactory implements c<MediaRepository> {
    public final a<XmppServiceConnection> dispatcherProvider;

    public MediaRepositoryFactory(a<XmppServiceConnection> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public MediaRepository get() {
        XmppServiceConnection dispatcher = dispatcherProvider.get();
        return new MediaRepository(dispatcher);
    }
}

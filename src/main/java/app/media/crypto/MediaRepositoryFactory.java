/*
 * A Dagger factory that builds a new MediaRepository on each get(). It uses the
 * XmppServiceConnection its provider returns at that call, and it keeps no instance between calls.
 */
package app.media.crypto;

import app.service.connection.XmppServiceConnection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaRepositoryFactory implements Factory<MediaRepository> {
    public final Provider<XmppServiceConnection> dispatcherProvider;

    public MediaRepositoryFactory(Provider<XmppServiceConnection> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public MediaRepository get() {
        XmppServiceConnection dispatcher = dispatcherProvider.get();
        return new MediaRepository(dispatcher);
    }
}

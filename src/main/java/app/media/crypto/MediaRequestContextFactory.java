/*
 * A Dagger factory that builds an EncryptedFileRequestHandler on each get(). It takes a Crypto and
 * then a UriFileOpener from their providers. Nothing is cached, so each call yields a new handler
 * built from whatever the providers return then.
 */
package app.media.crypto;

import app.io.provider.UriFileOpener;
import app.prefs.Crypto;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaRequestContextFactory implements Factory<EncryptedFileRequestHandler> {
    public final Provider<Crypto> mediaStoreProvider;
    public final Provider<UriFileOpener> decryptorProvider;

    public MediaRequestContextFactory(Provider<Crypto> mediaStoreProvider, Provider<UriFileOpener> decryptorProvider) {
        this.mediaStoreProvider = mediaStoreProvider;
        this.decryptorProvider = decryptorProvider;
    }

    @Override
    public EncryptedFileRequestHandler get() {
        Crypto mediaStore = mediaStoreProvider.get();
        UriFileOpener decryptor = decryptorProvider.get();
        return new EncryptedFileRequestHandler(mediaStore, decryptor);
    }
}

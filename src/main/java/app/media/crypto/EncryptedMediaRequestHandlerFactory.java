/*
 * A Dagger factory that builds a new EncryptedMediaRequestHandler on every get(). It pulls a
 * Crypto, a UriFileOpener and a MediaRepository from their providers, in that order, and passes
 * them to the constructor in the same positions. The providers are asked on each call, so whether
 * the dependencies are shared depends on their scoping.
 */
package app.media.crypto;

import app.io.provider.UriFileOpener;
import app.prefs.Crypto;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EncryptedMediaRequestHandlerFactory implements Factory<EncryptedMediaRequestHandler> {
    public final Provider<Crypto> mediaStoreProvider;
    public final Provider<UriFileOpener> decryptorProvider;
    public final Provider<MediaRepository> repositoryProvider;

    public EncryptedMediaRequestHandlerFactory(Provider<Crypto> mediaStoreProvider, Provider<UriFileOpener> decryptorProvider, Provider<MediaRepository> repositoryProvider) {
        this.mediaStoreProvider = mediaStoreProvider;
        this.decryptorProvider = decryptorProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public EncryptedMediaRequestHandler get() {
        Crypto mediaStore = mediaStoreProvider.get();
        UriFileOpener decryptor = decryptorProvider.get();
        MediaRepository repository = repositoryProvider.get();
        return new EncryptedMediaRequestHandler(mediaStore, decryptor, repository);
    }
}

package app.media.crypto;

import app.io.provider.UriFileOpener;
import app.prefs.Crypto;

import n1.a.c;
import r1.a.a;

/**
 * Dependency factory that gets the crypto store, URI opener and repository from their providers
 * and builds a new EncryptedMediaRequestHandler on every get().
 */
public final class EncryptedMediaRequestHandlerFactory implements c<EncryptedMediaRequestHandler> {
    public final a<Crypto> mediaStoreProvider;
    public final a<UriFileOpener> decryptorProvider;
    public final a<MediaRepository> repositoryProvider;

    public EncryptedMediaRequestHandlerFactory(a<Crypto> mediaStoreProvider, a<UriFileOpener> decryptorProvider, a<MediaRepository> repositoryProvider) {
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

package app.media.crypto;

import app.io.provider.UriFileOpener;
import app.prefs.Crypto;

import n1.a.c;
import r1.a.a;

/**
 * Dependency factory that gets the crypto store and URI opener from their providers and builds a
 * new EncryptedFileRequestHandler on every get().
 */
public final class MediaRequestContextFactory implements c<EncryptedFileRequestHandler> {
    public final a<Crypto> mediaStoreProvider;
    public final a<UriFileOpener> decryptorProvider;

    public MediaRequestContextFactory(a<Crypto> mediaStoreProvider, a<UriFileOpener> decryptorProvider) {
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

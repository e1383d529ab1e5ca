package app.media.crypto;

import android.net.Uri;

import app.io.provider.UriFileOpener;
import app.media.cache.Media;
import app.prefs.Crypto;
import b.g.a.a0;
import b.g.a.v;
import b.g.a.y;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Maybe;

/**
 * Image request handler for "xmpp" URIs: fetches media through the repository and returns it
 * decrypted.
 */
public class EncryptedMediaRequestHandler extends a0 {
    public final Crypto mediaStore;
    public final UriFileOpener decryptor;
    public final MediaRepository repository;

    public EncryptedMediaRequestHandler(Crypto mediaStore, UriFileOpener decryptor, MediaRepository repository) {
        this.mediaStore = mediaStore;
        this.decryptor = decryptor;
        this.repository = repository;
    }

    @Override
    public boolean c(y data) {
        return "xmpp".equals(data.c.getScheme());
    }

    @Override
    public a0.a f(y request, int networkPolicy) throws IOException {
        Uri uri = request.c;

        String id = uri.getQueryParameter("id");
        // A missing or malformed id makes fromString throw before any request is sent.
        UUID uuid = UUID.fromString(id);

        m<Media> mediaObservable;
        // The "/thumbnail" path asks for a thumbnail; any other path asks for the full media.
        if ("/thumbnail".equals(uri.getPath())) {
            mediaObservable = repository.fetchMedia(uuid, true);
        } else {
            mediaObservable = repository.fetchMedia(uuid, false);
        }

        // The handler answers synchronously, so block until the media
        // arrives or the timeout passes.
        mediaObservable = mediaObservable
                .s(60, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation());

        q1.a.h.f.d.e<Media> observer = new q1.a.h.f.d.e<>();
        mediaObservable.a(observer);

        // Blocks the calling thread; a timeout or error response surfaces here, and no value gives
        // null.
        Media media = observer.d();

        if (media != null) {
            try {
                Uri decryptedUri = media.uri;

                InputStream in = decryptor.openStream(decryptedUri);
                InputStream out = mediaStore.decrypt(in);

                x1.f buffer = new x1.f();
                buffer.k(out);
                return new a0.a(buffer, v.e.NETWORK);
            } catch (Exception e) {
                throw new IOException("Unable to decrypt media", e);
            }
        } else {
            // Null tells the image loader that this handler produced no result.
            return null;
        }
    }
}

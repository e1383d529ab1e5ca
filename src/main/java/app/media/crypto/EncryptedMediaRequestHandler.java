/*
 * A Picasso request handler for xmpp: URIs that fetches media by UUID from MediaRepository and
 * decrypts its content into memory. load blocks its thread. It picks the thumbnail or the full
 * media from the path and waits up to 60 seconds. It then opens the media URI through
 * UriFileOpener, passes the stream through Crypto.decryptStream and buffers the whole result.
 */
package app.media.crypto;

import android.net.Uri;

import app.io.provider.UriFileOpener;
import app.media.cache.Media;
import app.prefs.Crypto;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Maybe;

public class EncryptedMediaRequestHandler extends RequestHandler {
    public final Crypto mediaStore;
    public final UriFileOpener decryptor;
    public final MediaRepository repository;

    public EncryptedMediaRequestHandler(Crypto mediaStore, UriFileOpener decryptor, MediaRepository repository) {
        this.mediaStore = mediaStore;
        this.decryptor = decryptor;
        this.repository = repository;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return "xmpp".equals(data.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        Uri uri = request.uri;

        String id = uri.getQueryParameter("id");
        // A missing or malformed id makes UUID.fromString throw, and that exception leaves load
        // before the IOException wrapping.
        UUID uuid = UUID.fromString(id);

        Maybe<Media> mediaObservable;
        if ("/thumbnail".equals(uri.getPath())) {
            mediaObservable = repository.fetchMedia(uuid, true);
        } else {
            mediaObservable = repository.fetchMedia(uuid, false);
        }

        // The handler answers synchronously, so block until the media
        // arrives or the timeout passes.
        mediaObservable = mediaObservable
                .timeout(60, TimeUnit.SECONDS, io.reactivex.rxjava3.schedulers.Schedulers.computation());

        // This gives null when the Maybe completes empty. A timeout or repository error is thrown
        // here, outside the try block.
        Media media = mediaObservable.blockingGet();

        if (media != null) {
            try {
                java.net.URI decryptedUri = media.getUri();

                try (InputStream in = decryptor.openStream(decryptedUri);
                        InputStream out = mediaStore.decryptStream(in)) {

                    // The decrypted bytes are read fully while both streams are open, because
                    // try-with-resources closes them before the Result is returned.
                    okio.Buffer buffer = new okio.Buffer();
                    buffer.readFrom(out);
                    return new RequestHandler.Result(buffer, Picasso.LoadedFrom.NETWORK);
                }
            } catch (Exception e) {
                throw new IOException("Unable to decrypt media", e);
            }
        } else {
            return null;
        }
    }
}

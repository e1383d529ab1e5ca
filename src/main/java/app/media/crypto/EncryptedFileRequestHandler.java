/*
 * Serves Picasso image requests from local files. It opens the file, decrypts it while reading,
 * and hands the whole plaintext back as an in-memory buffer marked as loaded from disk.
 */
package app.media.crypto;

import app.io.provider.UriFileOpener;
import app.prefs.Crypto;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads images for Picasso from local files that the media cache or the camera wrote encrypted
 * (file and encrypted-file URIs), decrypting them with the app's crypto store.
 */
public class EncryptedFileRequestHandler extends RequestHandler {
    public final Crypto mediaStore;
    public final UriFileOpener decryptor;

    public EncryptedFileRequestHandler(Crypto mediaStore, UriFileOpener decryptor) {
        this.mediaStore = mediaStore;
        this.decryptor = decryptor;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // Only the scheme is compared, so any file or encrypted-file URI is claimed, whatever its
        // path.
        return "file".equals(data.uri.getScheme()) || "encrypted-file".equals(data.uri.getScheme());
    }

    @Override
    public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
        // Only the URI's path is kept and rebuilt as a file URI, so both schemes reach the opener
        // as plain file URIs. Try-with-resources closes the decrypting stream first and the raw
        // stream after it.
        try (InputStream in = decryptor.openStream(new File(request.uri.getPath()).toURI());
             InputStream out = mediaStore.decryptStream(in)) {

            okio.Buffer buffer = new okio.Buffer();
            // Reads the entire decrypted file into memory before returning.
            buffer.readFrom(out);
            return new RequestHandler.Result(buffer, Picasso.LoadedFrom.DISK);
        } catch (Exception e) {
            // Any failure, whether in opening, decrypting or reading, reaches Picasso as an
            // IOException.
            throw new IOException("Unable to decrypt file", e);
        }
    }
}

package app.media.crypto;

import app.media.message.MediaGetResponse;

import q1.a.h.b.m;
import q1.a.h.e.n;
import q1.a.h.f.e.c.h;
import q1.a.h.f.e.c.r;

/**
 * Turns a response carrying an exception into an error.
 */
public final class MediaResponseMapper implements n<MediaGetResponse, m<MediaGetResponse>> {
    public static final MediaResponseMapper instance = new MediaResponseMapper();

    @Override
    public m<MediaGetResponse> apply(MediaGetResponse response) {
        // A response holding an exception becomes an error, which then ends the fetch pipeline
        // with that exception instead of a value.
        final Throwable exception = response.getException();
        return exception != null
                ? new h<>(exception)
                : new r<>(response);
    }
}

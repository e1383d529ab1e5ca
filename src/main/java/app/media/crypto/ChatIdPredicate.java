package app.media.crypto;

import app.media.message.MediaGetResponse;

import q1.a.h.e.p;

/**
 * Keeps only responses whose bundle "id" matches the request's chat id; the id must not be null.
 */
public final class ChatIdPredicate implements p<MediaGetResponse> {
    public final String id;

    public ChatIdPredicate(String id) {
        this.id = id;
    }

    @Override
    public boolean test(MediaGetResponse mediaGetResponse) {
        return id.equals(mediaGetResponse.message
                .getData()
                .getString("id"));
    }
}

/*
 * Keeps only media responses whose message data holds an "id" string equal to the chat id given at
 * construction. A missing id gives false, because equals(null) is false.
 */
package app.media.crypto;

import app.media.message.MediaGetResponse;

import io.reactivex.rxjava3.functions.Predicate;

public final class ChatIdPredicate implements Predicate<MediaGetResponse> {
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

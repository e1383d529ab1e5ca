/*
 * Used as the last map in MediaRepository. A value of another type under "media" makes the cast
 * throw ClassCastException, and a missing key gives null.
 */
package app.media.crypto;

import app.media.cache.Media;
import app.media.message.MediaGetResponse;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps a message to a Media instance.
 */
public final class MediaExtractor implements Function<MediaGetResponse, Media> {
    public static final MediaExtractor instance = new MediaExtractor();

    @Override
    public Media apply(MediaGetResponse mediaGetResponse) {
        return (Media) mediaGetResponse.message
                .getData()
                .getSerializable("media");
    }
}

/*
 * MediaRepository applies this with flatMap after the first matching response. A non-null
 * getException() becomes Maybe.error, which ends that stream with the exception. Any other
 * response passes on unchanged through Maybe.just.
 */
package app.media.crypto;

import app.media.message.MediaGetResponse;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a response carrying an exception into an error.
 */
public final class MediaResponseMapper implements Function<MediaGetResponse, Maybe<MediaGetResponse>> {
    public static final MediaResponseMapper instance = new MediaResponseMapper();

    @Override
    public Maybe<MediaGetResponse> apply(MediaGetResponse response) {
        final Throwable exception = response.getException();
        return exception != null
                ? Maybe.<MediaGetResponse>error(exception)
                : Maybe.just(response);
    }
}

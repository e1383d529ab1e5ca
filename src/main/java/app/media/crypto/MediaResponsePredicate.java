/*
 * Lets through only Android Messages whose what code equals the media-get-response resource id, so
 * unrelated messages are dropped before wrapping.
 */
package app.media.crypto;

import android.os.Message;

import com.syvario.uc.R;

import io.reactivex.rxjava3.functions.Predicate;

public final class MediaResponsePredicate implements Predicate<Message> {
    public static final MediaResponsePredicate instance = new MediaResponsePredicate();

    @Override
    public boolean test(Message message) {
        return message.what == R.id.message_chat_media_get_response;
    }
}

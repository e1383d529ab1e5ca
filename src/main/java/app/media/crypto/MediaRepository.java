package app.media.crypto;

import app.media.cache.Media;
import app.media.message.MediaGetRequest;
import app.media.message.MediaGetResponse;
import app.service.connection.XmppServiceConnection;
import app.util2.ViewUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

/**
 * Sends media fetch requests over the XMPP connection and matches each reply by its chat id.
 */
public class MediaRepository {
    // Source of the chat ids that tell the media requests apart.
    public static final AtomicInteger requestCounter = new AtomicInteger();

    public final XmppServiceConnection dispatcher;

    public MediaRepository(XmppServiceConnection dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final Maybe<Media> fetchMedia(UUID id, boolean thumbnail) {
        // Send a request but filter based on the id we just created
        // so only responses with this id continue into the pipeline.
        String chatId = "MediaService" + requestCounter.getAndIncrement();

        // Replies arrive on the shared handler, so filtering by kind and by chat id is needed to
        // pick out this request's reply.
        return ViewUtils.observeMessages(dispatcher.handler)
               // sent once the handler observes, so that a fast reply is not lost
               .mergeWith(Completable.fromAction(() -> dispatcher.sendMessage(
                   new MediaGetRequest(dispatcher.replyMessenger, chatId, id, thumbnail).message)))
               .filter(MediaResponsePredicate.instance)
               .map(MediaGetResponse::new)
               .filter(new ChatIdPredicate(chatId))
               .firstElement() // make sure we stop after first response
               .flatMap(MediaResponseMapper.instance)
               .map(MediaExtractor.instance);
    }
}

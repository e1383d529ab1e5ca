/*
 * Reacts to a send error for one message. It loads that message by UUID on the IO scheduler,
 * passes it to FailedMessageMarker to be marked failed, and sends lookup errors to
 * MarkFailedErrorHandler. Instances come from FailedMessageHandlerFactory, which supplies the
 * injected handler and repository.
 */
package app.conversation;

import android.annotation.SuppressLint;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;

import java.util.UUID;

import app.ack.db.MessageRepository;

import io.reactivex.rxjava3.internal.functions.Functions;

@AutoFactory(allowSubclasses = true)
public class FailedMessageHandler implements xmpp.reconnect.x {

    public final ConversationHandler handler;
    public final MessageRepository repository;
    /**
     * Key passed to findByUuid; the only value the factory takes from the caller.
     */
    public final UUID conversationId;

    public FailedMessageHandler(@Provided ConversationHandler handler, @Provided MessageRepository repository, UUID conversationId) {
        this.conversationId = conversationId;
        this.repository = repository;
        this.handler = handler;
    }

    // On a send error, looks the message up and marks it as failed
    @Override
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    public void processException(Exception throwable) {
        // The exception itself is not inspected, so every error leads to the same lookup. The
        // subscription is not kept and cannot be cancelled from here.
        repository.findByUuid(conversationId)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe(new FailedMessageMarker(this), MarkFailedErrorHandler.INSTANCE, Functions.EMPTY_ACTION);
    }
}

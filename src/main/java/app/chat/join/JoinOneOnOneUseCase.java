/*
 * Decorates a Single of joined-chat events with side effects. On success, JoinSuccessHandler sends
 * the room create-and-join request and publishes a MamQuery; on error, JoinFailureHandler logs.
 * The three fields are read directly by those handlers.
 */
package app.chat.join;

import app.chat.context.ContextHolder;
import app.chat.joined.ChatDeliveryHandler;
import app.chat.joined.JoinedChatEvent;
import app.chat.joined.RoomBroadcaster;
import app.log.Logger2;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Single;

public class JoinOneOnOneUseCase implements ChatDeliveryHandler {

    public final ContextHolder eventBus;
    public final RoomBroadcaster oneOnOneService;
    public final Logger2 logger;

    public JoinOneOnOneUseCase(ContextHolder eventBus, RoomBroadcaster oneOnOneService, Logger2 logger) {
        this.eventBus = eventBus;
        this.oneOnOneService = oneOnOneService;
        this.logger = logger;
    }

    @Override
    public SingleSource<JoinedChatEvent> apply(Single<JoinedChatEvent> events) {
        return events.doOnSuccess(new JoinSuccessHandler(this)).doOnError(new JoinFailureHandler(this));
    }
}

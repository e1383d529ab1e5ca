package app.chat.join;

import app.chat.context.ContextHolder;
import app.chat.joined.RoomBroadcaster;
import app.log.Logger2;

import n1.a.c;

/**
 * Provider-based factory. It builds a new JoinOneOnOneUseCase on every get() call instead of
 * caching one.
 */
public final class JoinOneOnOneUseCaseFactory implements c {

    public final r1.a.a<ContextHolder> eventBusProvider;
    public final r1.a.a<RoomBroadcaster> oneOnOneServiceProvider;
    public final r1.a.a<Logger2> loggerProvider;

    public JoinOneOnOneUseCaseFactory(r1.a.a<ContextHolder> eventBusProvider, r1.a.a<RoomBroadcaster> oneOnOneServiceProvider, r1.a.a<Logger2> loggerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.oneOnOneServiceProvider = oneOnOneServiceProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // All three dependencies are fetched on each call, so each use case gets whatever
        // instances the providers hand out at that time.
        ContextHolder eventBus = this.eventBusProvider.get();
        RoomBroadcaster oneOnOneService = this.oneOnOneServiceProvider.get();
        Logger2 logger = this.loggerProvider.get();
        return new JoinOneOnOneUseCase(eventBus, oneOnOneService, logger);
    }
}

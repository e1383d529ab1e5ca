/*
 * Builds a new JoinOneOnOneUseCase on each get call. The context holder, room broadcaster and
 * logger are each fetched from their Dagger providers at that moment and passed to the constructor
 * in that order.
 */
package app.chat.join;

import app.chat.context.ContextHolder;
import app.chat.joined.RoomBroadcaster;
import app.log.Logger2;

import dagger.internal.Factory;

public final class JoinOneOnOneUseCaseFactory implements Factory {

    public final javax.inject.Provider<ContextHolder> eventBusProvider;
    public final javax.inject.Provider<RoomBroadcaster> oneOnOneServiceProvider;
    public final javax.inject.Provider<Logger2> loggerProvider;

    public JoinOneOnOneUseCaseFactory(javax.inject.Provider<ContextHolder> eventBusProvider, javax.inject.Provider<RoomBroadcaster> oneOnOneServiceProvider, javax.inject.Provider<Logger2> loggerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.oneOnOneServiceProvider = oneOnOneServiceProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved here rather than in the constructor, so each get reflects the
        // providers' current results and their own scoping.
        ContextHolder eventBus = this.eventBusProvider.get();
        RoomBroadcaster oneOnOneService = this.oneOnOneServiceProvider.get();
        Logger2 logger = this.loggerProvider.get();
        return new JoinOneOnOneUseCase(eventBus, oneOnOneService, logger);
    }
}

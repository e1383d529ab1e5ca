/*
 * Dagger factory that builds a new AlertExpirationManager per get() call. Its inputs are a logger,
 * an AlertExpirationService (the type AlertSessionProvider constructs), an alert repository, a
 * clock provider and a ScheduledExecutorService.
 */
package app.chat.muc;

import app.alert.service.AlertRepository;
import app.call.ClockProvider;
import app.log.Logger2;
import java.util.concurrent.ScheduledExecutorService;

public final class ChatSessionProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<Logger2> logManager;
    public final javax.inject.Provider<AlertExpirationService> sessionFactory;
    public final javax.inject.Provider<AlertRepository> roomStore;
    public final javax.inject.Provider<ClockProvider> accounts;
    public final javax.inject.Provider<ScheduledExecutorService> executor;

    public ChatSessionProvider(javax.inject.Provider<Logger2> logManager, javax.inject.Provider<AlertExpirationService> sessionFactory, javax.inject.Provider<AlertRepository> roomStore, javax.inject.Provider<ClockProvider> accounts, javax.inject.Provider<ScheduledExecutorService> executor) {
        this.logManager = logManager;
        this.sessionFactory = sessionFactory;
        this.roomStore = roomStore;
        this.accounts = accounts;
        this.executor = executor;
    }

    /**
     * Arguments are pulled left to right in constructor order: logManager, sessionFactory,
     * roomStore, accounts, executor.
     */
    @Override
    public Object get() {
        return new AlertExpirationManager(logManager.get(), sessionFactory.get(), roomStore.get(), accounts.get(), executor.get());
    }
}

package app.chat.muc;

import app.alert.service.AlertRepository;
import app.call.ClockProvider;
import app.log.Logger2;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Factory that builds a new AlertExpirationManager on every get call; it keeps no instance between
 * calls.
 */
public final class ChatSessionProvider implements n1.a.c {
    public final r1.a.a<Logger2> logManager;
    public final r1.a.a<AlertExpirationService> sessionFactory;
    public final r1.a.a<AlertRepository> roomStore;
    public final r1.a.a<ClockProvider> accounts;
    public final r1.a.a<ScheduledExecutorService> executor;

    /**
     * Field names do not match their types; the types decide which dependency goes where, and the
     * constructor order must match the call site that wires this.
     */
    public ChatSessionProvider(r1.a.a<Logger2> logManager, r1.a.a<AlertExpirationService> sessionFactory, r1.a.a<AlertRepository> roomStore, r1.a.a<ClockProvider> accounts, r1.a.a<ScheduledExecutorService> executor) {
        this.logManager = logManager;
        this.sessionFactory = sessionFactory;
        this.roomStore = roomStore;
        this.accounts = accounts;
        this.executor = executor;
    }

    @Override
    public Object get() {
        // Each provider is resolved at call time, so the dependencies come from whatever that
        // provider returns then.
        return new AlertExpirationManager(logManager.get(), sessionFactory.get(), roomStore.get(), accounts.get(), executor.get());
    }
}

package app.chat.muc;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;
import app.log.Logger2;

/**
 * Factory that builds a new ConversationContextRepository from the change notifier, the database
 * helper and the logger on every get call.
 */
public final class AlertHandlerProvider implements n1.a.c {
    public final r1.a.a<ContentChangeNotifier> alertStatusProvider;
    public final r1.a.a<DatabaseHelper> presenceProvider;
    public final r1.a.a<Logger2> logManager;

    public AlertHandlerProvider(r1.a.a<ContentChangeNotifier> alertStatusProvider, r1.a.a<DatabaseHelper> presenceProvider, r1.a.a<Logger2> logManager) {
        this.alertStatusProvider = alertStatusProvider;
        this.presenceProvider = presenceProvider;
        this.logManager = logManager;
    }

    @Override
    public Object get() {
        return new ConversationContextRepository(alertStatusProvider.get(), presenceProvider.get(), logManager.get());
    }
}

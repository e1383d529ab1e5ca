/*
 * Dagger factory that builds a new ConversationContextRepository on each get() call. It feeds the
 * repository a ContentChangeNotifier, a DatabaseHelper and a Logger2, each taken from its injected
 * provider.
 */
package app.chat.muc;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;
import app.log.Logger2;

public final class AlertHandlerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<ContentChangeNotifier> alertStatusProvider;
    public final javax.inject.Provider<DatabaseHelper> presenceProvider;
    public final javax.inject.Provider<Logger2> logManager;

    public AlertHandlerProvider(javax.inject.Provider<ContentChangeNotifier> alertStatusProvider, javax.inject.Provider<DatabaseHelper> presenceProvider, javax.inject.Provider<Logger2> logManager) {
        this.alertStatusProvider = alertStatusProvider;
        this.presenceProvider = presenceProvider;
        this.logManager = logManager;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the three providers are queried in
        // constructor order.
        return new ConversationContextRepository(alertStatusProvider.get(), presenceProvider.get(), logManager.get());
    }
}

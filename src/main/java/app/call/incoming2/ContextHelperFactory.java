/*
 * Builds a new MicrophonePermissionChecker on each get() call from a Context, a ConnectionService
 * and a Logger2, asking each provider once.
 */
package app.call.incoming2;

import android.content.Context;

import app.connection.ConnectionService;
import app.log.Logger2;

public final class ContextHelperFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies the ConnectionService, which goes in as the checker's second constructor argument.
     */
    public final javax.inject.Provider<ConnectionService> helperProvider;
    public final javax.inject.Provider<Logger2> loggerProvider;

    public ContextHelperFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ConnectionService> helperProvider, javax.inject.Provider<Logger2> loggerProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        ConnectionService connectionService = this.helperProvider.get();
        Logger2 logger = this.loggerProvider.get();
        MicrophonePermissionChecker connectivityChecker = new MicrophonePermissionChecker(context, connectionService, logger);
        return connectivityChecker;
    }
}

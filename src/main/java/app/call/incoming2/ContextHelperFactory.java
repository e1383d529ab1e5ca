package app.call.incoming2;

import android.content.Context;

import app.connection.ConnectionService;
import app.log.Logger2;

/**
 * Builds a MicrophonePermissionChecker from the context, the ConnectionService and the logger.
 */
public final class ContextHelperFactory implements n1.a.c {
    public final r1.a.a<Context> contextProvider;
    public final r1.a.a<ConnectionService> helperProvider;
    public final r1.a.a<Logger2> loggerProvider;

    public ContextHelperFactory(r1.a.a<Context> contextProvider, r1.a.a<ConnectionService> helperProvider, r1.a.a<Logger2> loggerProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        ConnectionService connectionService = this.helperProvider.get();
        Logger2 logger = this.loggerProvider.get();
        // A new checker per get(); argument order must follow its constructor.
        MicrophonePermissionChecker connectivityChecker = new MicrophonePermissionChecker(context, connectionService, logger);
        return connectivityChecker;
    }
}

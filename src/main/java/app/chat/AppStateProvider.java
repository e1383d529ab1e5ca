/*
 * Builds an AppDependencies from eleven injected providers, implementing Dagger's Factory so the
 * graph can ask for one on demand. The constructor only stores each provider, and nothing is
 * resolved until get runs. Each get call asks every provider again and returns a new
 * AppDependencies, so whether the parts are shared or fresh depends on how each provider is bound.
 */
package app.chat;

import app.call.incoming2.IncomingCallReceiver;
import app.call.incoming2.SignalDispatcher;
import app.call.incoming2.SignalingCoreManager;
import app.connectivity.DnsCacheCleaner;
import app.conversation.cursor.NotificationChannelInitializer;
import app.crash.LoggingUncaughtExceptionHandler;
import app.pin.expiry.PinExpirationChecker;
import app.sessiontimeout.SessionTimeoutHandler;
import app.signaling.connection.PretimeoutHandler;
import app.voice.call.AccessoriesManager;
import app.voice.call3.PanicBroadcastReceiver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateProvider
implements Factory<AppDependencies> {
    public final Provider<AccessoriesManager> dialogProvider;
    public final Provider<DnsCacheCleaner> sessionProvider;
    public final Provider<IncomingCallReceiver> storageProvider;
    public final Provider<LoggingUncaughtExceptionHandler> configProvider;
    public final Provider<NotificationChannelInitializer> navigationProvider;
    public final Provider<PanicBroadcastReceiver> analyticsProvider;
    public final Provider<PinExpirationChecker> networkProvider;
    public final Provider<PretimeoutHandler> themeProvider;
    public final Provider<SessionTimeoutHandler> preferencesProvider;
    public final Provider<SignalDispatcher> resourceProvider;
    public final Provider<SignalingCoreManager> cacheProvider;

    /**
     * Parameters arrive in a different order from the field declarations, and each assignment
     * matches by name. Any change to this signature must keep the code that constructs this
     * factory in the same order.
     */
    public AppStateProvider(Provider<LoggingUncaughtExceptionHandler> configProvider, Provider<PretimeoutHandler> themeProvider, Provider<NotificationChannelInitializer> navigationProvider, Provider<DnsCacheCleaner> sessionProvider, Provider<SignalingCoreManager> cacheProvider, Provider<PinExpirationChecker> networkProvider, Provider<SessionTimeoutHandler> preferencesProvider, Provider<AccessoriesManager> dialogProvider, Provider<SignalDispatcher> resourceProvider, Provider<IncomingCallReceiver> storageProvider, Provider<PanicBroadcastReceiver> analyticsProvider) {
        this.configProvider = configProvider;
        this.themeProvider = themeProvider;
        this.navigationProvider = navigationProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
        this.dialogProvider = dialogProvider;
        this.resourceProvider = resourceProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Providers are resolved left to right in constructor-parameter order: config, theme,
     * navigation, session, cache, network, preferences, dialog, resource, storage, analytics. The
     * results are passed by position, so this order must match AppDependencies' constructor. If
     * one provider throws, the earlier ones have already run and no instance is built.
     */
    public AppDependencies get() {
        return new AppDependencies(this.configProvider.get(), this.themeProvider.get(), this.navigationProvider.get(), this.sessionProvider.get(), this.cacheProvider.get(), this.networkProvider.get(), this.preferencesProvider.get(), this.dialogProvider.get(), this.resourceProvider.get(), this.storageProvider.get(), this.analyticsProvider.get());
    }
}

package app.garvoria;

import android.content.Context;

import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.util.MessageTimeFormatter;

import dagger.internal.Factory;

/**
 * Supplies an GarvoriaLauncher built from the seven held providers; nothing is resolved until get
 * is called.
 */
public final class ContextDependencyFactory implements Factory {
    public final javax.inject.Provider<Context> context;
    public final javax.inject.Provider<DeviceInformation> xmppConnection;
    public final javax.inject.Provider<SettingsStore> preferences;
    public final javax.inject.Provider<MessageTimeFormatter> appInfo;
    public final javax.inject.Provider<Logger2> logger;
    public final javax.inject.Provider<PreferenceHelper> sessionStore;
    public final javax.inject.Provider<Analytics> appConfig;

    public ContextDependencyFactory(javax.inject.Provider<Context> context,
                                    javax.inject.Provider<DeviceInformation> xmppConnection,
                                    javax.inject.Provider<SettingsStore> preferences,
                                    javax.inject.Provider<MessageTimeFormatter> appInfo,
                                    javax.inject.Provider<Logger2> logger,
                                    javax.inject.Provider<PreferenceHelper> sessionStore,
                                    javax.inject.Provider<Analytics> appConfig) {
        this.context = context;
        this.xmppConnection = xmppConnection;
        this.preferences = preferences;
        this.appInfo = appInfo;
        this.logger = logger;
        this.sessionStore = sessionStore;
        this.appConfig = appConfig;
    }

    @Override
    public Object get() {
        // Every call pulls each provider again and builds a new launcher, so whether dependencies
        // are shared depends on the providers' own scoping. Argument order must match the
        // GarvoriaLauncher constructor.
        return new GarvoriaLauncher(
                this.context.get(),
                this.xmppConnection.get(),
                this.preferences.get(),
                this.appInfo.get(),
                this.logger.get(),
                this.sessionStore.get(),
                this.appConfig.get());
    }
}

package app.garvoria;

import android.content.Context;

import app.device.network.DeviceInformation;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.settings.SettingsStore;
import app.ui.Analytics;
import app.util.MessageTimeFormatter;

import n1.a.c;

/**
 * Supplies an GarvoriaLauncher built from the seven held providers; nothing is resolved until get
 * is called.
 */
public final class ContextDependencyFactory implements c {
    public final r1.a.a<Context> context;
    public final r1.a.a<DeviceInformation> xmppConnection;
    public final r1.a.a<SettingsStore> preferences;
    public final r1.a.a<MessageTimeFormatter> appInfo;
    public final r1.a.a<Logger2> logger;
    public final r1.a.a<PreferenceHelper> sessionStore;
    public final r1.a.a<Analytics> appConfig;

    public ContextDependencyFactory(r1.a.a<Context> context,
                                    r1.a.a<DeviceInformation> xmppConnection,
                                    r1.a.a<SettingsStore> preferences,
                                    r1.a.a<MessageTimeFormatter> appInfo,
                                    r1.a.a<Logger2> logger,
                                    r1.a.a<PreferenceHelper> sessionStore,
                                    r1.a.a<Analytics> appConfig) {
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

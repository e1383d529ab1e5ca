package app.settings2;

import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;
import n1.a.c;
import r1.a.a;
import xmpp.reconnect.t0;

/**
 * Builds a new SettingsService on each get() from reconnect, store, logger and analytics, in that
 * order.
 */
public final class ContextFactory implements c {
    public final a<Analytics> analyticsProvider;
    public final a<Logger2> modelProvider;
    public final a<SettingsStore> settingsStoreProvider;
    public final a<t0> reconnectProvider;

    public ContextFactory(a<t0> reconnectProvider, a<SettingsStore> settingsStoreProvider, a<Logger2> modelProvider, a<Analytics> analyticsProvider) {
        this.reconnectProvider = reconnectProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.modelProvider = modelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        return new SettingsService(this.reconnectProvider.get(), this.settingsStoreProvider.get(), this.modelProvider.get(), this.analyticsProvider.get());
    }
}

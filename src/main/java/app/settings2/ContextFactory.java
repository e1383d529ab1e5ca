/*
 * Dagger factory creating a SettingsService on each get from a t0 instance, the settings store, a
 * Logger2 and analytics, each pulled from its provider in that order.
 */
package app.settings2;

import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;
import dagger.internal.Factory;
import javax.inject.Provider;
import xmpp.reconnect.t0;

public final class ContextFactory implements Factory {
    public final Provider<Analytics> analyticsProvider;
    public final Provider<Logger2> modelProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    /**
     * Supplies the t0 instance passed as the service's first argument.
     */
    public final Provider<t0> reconnectProvider;

    public ContextFactory(Provider<t0> reconnectProvider, Provider<SettingsStore> settingsStoreProvider, Provider<Logger2> modelProvider, Provider<Analytics> analyticsProvider) {
        this.reconnectProvider = reconnectProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.modelProvider = modelProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // All four providers are resolved again on every call; a provider that throws stops the
        // build before the service exists.
        return new SettingsService(this.reconnectProvider.get(), this.settingsStoreProvider.get(), this.modelProvider.get(), this.analyticsProvider.get());
    }
}

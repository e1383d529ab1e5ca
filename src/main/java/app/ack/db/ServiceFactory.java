/*
 * Dagger factory that builds a new MessageRepository on each get() from a DatabaseHelper,
 * SettingsStore, LastVisibleConversationHolder and Logger2 taken from their providers.
 */
package app.ack.db;

import app.alerts.DatabaseHelper;
import app.chat.visible.LastVisibleConversationHolder;
import app.log.Logger2;
import app.settings.SettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;
public final class ServiceFactory implements Factory {
    public final Provider<DatabaseHelper> helperProvider;
    public final Provider<Logger2> prefsProvider;
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<LastVisibleConversationHolder> visibleStateProvider;

    /**
     * The constructor takes providers in the order helper, settings, visible state, prefs, which
     * differs from the field declaration order; get() passes the four values to MessageRepository
     * in this same constructor order.
     */
    public ServiceFactory(Provider<DatabaseHelper> helperProvider, Provider<SettingsStore> settingsProvider, Provider<LastVisibleConversationHolder> visibleStateProvider, Provider<Logger2> prefsProvider) {
        this.helperProvider = helperProvider;
        this.settingsProvider = settingsProvider;
        this.visibleStateProvider = visibleStateProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        // Every provider is queried on each call, so the provider's own scoping decides whether
        // instances are shared.
        DatabaseHelper helper = helperProvider.get();
        SettingsStore settingsStore = settingsProvider.get();
        LastVisibleConversationHolder visibleState = visibleStateProvider.get();
        Logger2 prefs = prefsProvider.get();
        return new MessageRepository(helper, settingsStore, visibleState, prefs);
    }

}

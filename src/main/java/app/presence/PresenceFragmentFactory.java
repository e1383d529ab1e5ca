/*
 * Dagger factory that assembles a new PresenceFragmentPresenter on every get() from thirteen
 * providers. Among them are the PresenceView, the avatar and local contact services, the logger,
 * presence and forwarding resources, the settings store, connection state, the XMPP service
 * connection, the FragmentManager, the coverage request handler and analytics. The constructor
 * only stores providers and nothing is resolved there. All values are pulled when get() runs, so
 * each presenter receives what every provider yields at that moment.
 */
package app.presence;

import app.service.connection.XmppServiceConnection;
import app.callforwarding.ui.ForwardingResources;
import app.connectivity.ConnectionStateSource;
import app.contact.cache.AvatarProvider;
import app.contact.cache.LocalContactService;
import app.coverage.CoverageRequestHandler;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceFragmentFactory implements Factory {
    /**
     * Field names do not describe their types, for example presenterProvider supplies the
     * PresenceView and lifecycleProvider the FragmentManager, so match providers to constructor
     * slots by type parameter and position.
     */
    public final Provider<PresenceView> presenterProvider;
    public final Provider<AvatarProvider> presenceProvider;
    public final Provider<LocalContactService> modelProvider;
    public final Provider<Logger2> repositoryProvider;
    public final Provider<PresenceResources> listProvider;
    public final Provider<ForwardingResources> settingsProvider;
    public final Provider<SettingsStore> dataProvider;
    public final Provider<xmpp.reconnect.t0> timeProvider;
    public final Provider<ConnectionStateSource> cacheProvider;
    public final Provider<XmppServiceConnection> contextProvider;
    public final Provider<androidx.fragment.app.FragmentManager> lifecycleProvider;
    public final Provider<CoverageRequestHandler> viewProvider;
    public final Provider<Analytics> managerProvider;

    public PresenceFragmentFactory(Provider<PresenceView> presenterProvider, Provider<AvatarProvider> presenceProvider, Provider<LocalContactService> modelProvider, Provider<Logger2> repositoryProvider, Provider<PresenceResources> listProvider, Provider<ForwardingResources> settingsProvider, Provider<SettingsStore> dataProvider, Provider<xmpp.reconnect.t0> timeProvider, Provider<ConnectionStateSource> cacheProvider, Provider<XmppServiceConnection> contextProvider, Provider<androidx.fragment.app.FragmentManager> lifecycleProvider, Provider<CoverageRequestHandler> viewProvider, Provider<Analytics> managerProvider) {
        this.presenterProvider = presenterProvider;
        this.presenceProvider = presenceProvider;
        this.modelProvider = modelProvider;
        this.repositoryProvider = repositoryProvider;
        this.listProvider = listProvider;
        this.settingsProvider = settingsProvider;
        this.dataProvider = dataProvider;
        this.timeProvider = timeProvider;
        this.cacheProvider = cacheProvider;
        this.contextProvider = contextProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.viewProvider = viewProvider;
        this.managerProvider = managerProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Providers are queried in the PresenceFragmentPresenter constructor's order. A scoped
        // binding returns its shared instance and an unscoped one gives this presenter its own
        // object.
        return new PresenceFragmentPresenter(this.presenterProvider.get(), this.presenceProvider.get(), this.modelProvider.get(), this.repositoryProvider.get(), this.listProvider.get(), this.settingsProvider.get(), this.dataProvider.get(), this.timeProvider.get(), this.cacheProvider.get(), this.contextProvider.get(), this.lifecycleProvider.get(), this.viewProvider.get(), this.managerProvider.get());
    }
}

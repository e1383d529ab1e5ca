/*
 * Builds a new AdvancedDomainPresenterImpl on each get() from six providers, each read once per
 * call. This is the presenter type that SessionModuleProvider returns. Not all field names match
 * what they supply.
 */
package app.signaling.session;

import app.validation.HostnameValidator;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.settings.SamlConfigurationData;

import javax.inject.Provider;

public final class SessionStoreProvider implements dagger.internal.Factory {
    public final Provider<Logger2> logProvider;
    /**
     * Supplies SamlConfigurationData, the fifth argument.
     */
    public final Provider<SamlConfigurationData> settingsProvider;
    /**
     * Supplies DomainAutoDiscovery, the type SessionStateProvider builds, as the third argument.
     */
    public final Provider<DomainAutoDiscovery> sessionProvider;
    /**
     * Supplies the HostnameValidator, the fourth presenter argument.
     */
    public final Provider<HostnameValidator> sessionListenerProvider;
    /**
     * Supplies the AdvancedDomainView, the first presenter argument and the type SessionModule
     * holds as its listener.
     */
    public final Provider<AdvancedDomainView> sessionStoreFactory;
    public final Provider<PreferenceHelper> preferenceHelperProvider;

    public SessionStoreProvider(Provider<AdvancedDomainView> sessionStoreFactory, Provider<PreferenceHelper> preferenceHelperProvider, Provider<DomainAutoDiscovery> sessionProvider, Provider<HostnameValidator> sessionListenerProvider, Provider<SamlConfigurationData> settingsProvider, Provider<Logger2> logProvider) {
        this.sessionStoreFactory = sessionStoreFactory;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.sessionProvider = sessionProvider;
        this.sessionListenerProvider = sessionListenerProvider;
        this.settingsProvider = settingsProvider;
        this.logProvider = logProvider;
    }

    @Override
    public Object get() {
        return new AdvancedDomainPresenterImpl(this.sessionStoreFactory.get(), this.preferenceHelperProvider.get(), this.sessionProvider.get(), this.sessionListenerProvider.get(), this.settingsProvider.get(), this.logProvider.get());
    }
}

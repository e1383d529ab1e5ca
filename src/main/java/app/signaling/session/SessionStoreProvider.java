package app.signaling.session;

import app.validation.HostnameValidator;
import app.log.Logger2;
import app.settings.PreferenceHelper;
import app.settings.SamlConfigurationData;

import r1.a.a;

/**
 * Field names do not match their types. Arguments go to AdvancedDomainPresenterImpl in constructor
 * order: view, preferences, discovery, validator, SAML data, logger.
 */
public final class SessionStoreProvider implements n1.a.c {
    public final a<Logger2> logProvider;
    public final a<SamlConfigurationData> settingsProvider;
    public final a<DomainAutoDiscovery> sessionProvider;
    public final a<HostnameValidator> sessionListenerProvider;
    public final a<AdvancedDomainView> sessionStoreFactory;
    public final a<PreferenceHelper> preferenceHelperProvider;

    public SessionStoreProvider(a<AdvancedDomainView> sessionStoreFactory, a<PreferenceHelper> preferenceHelperProvider, a<DomainAutoDiscovery> sessionProvider, a<HostnameValidator> sessionListenerProvider, a<SamlConfigurationData> settingsProvider, a<Logger2> logProvider) {
        this.sessionStoreFactory = sessionStoreFactory;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.sessionProvider = sessionProvider;
        this.sessionListenerProvider = sessionListenerProvider;
        this.settingsProvider = settingsProvider;
        this.logProvider = logProvider;
    }

    @Override
    public Object get() {
        // Builds a new presenter on every call.
        return new AdvancedDomainPresenterImpl(this.sessionStoreFactory.get(), this.preferenceHelperProvider.get(), this.sessionProvider.get(), this.sessionListenerProvider.get(), this.settingsProvider.get(), this.logProvider.get());
    }
}

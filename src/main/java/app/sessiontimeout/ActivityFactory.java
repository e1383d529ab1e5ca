/*
 * Builds a SessionTimeoutPresenter from thirteen dependencies. They include the
 * SessionTimeoutView, settings, reauthentication dependencies, a SessionTimeoutHandler,
 * conversations, a ResourcesHolder, connection state, alert dialogs, biometric authentication,
 * local contacts, SAML settings, Logger2 and Analytics. The field names do not describe what each
 * provider supplies, so rely on the Provider type parameters when changing the wiring. Each get()
 * resolves every provider and returns a new presenter.
 */
package app.sessiontimeout;

import dagger.internal.Factory;
import javax.inject.Provider;

import app.alert.service.AlertDialogService;
import app.auth.saml.SamlSettingsHandler;
import app.conversation.ConversationRepository;
import app.connectivity.ConnectionStateSource;
import app.contact.cache.LocalContactService;
import app.factories.ReauthenticationDependencies;
import app.fingerprint.BiometricAuthentication;
import app.log.Logger2;
import app.settings.SettingsStore;
import app.ui.Analytics;

public final class ActivityFactory implements Factory {
    public final Provider<Analytics> analyticsProvider;
    public final Provider<LocalContactService> cacheProvider;
    public final Provider<Logger2> configProvider;
    public final Provider<ConversationRepository> coordinatorProvider;
    public final Provider<AlertDialogService> eventProvider;
    public final Provider<ConnectionStateSource> helperProvider;
    public final Provider<BiometricAuthentication> loggerProvider;
    public final Provider<SamlSettingsHandler> networkProvider;
    /**
     * Supplies the SessionTimeoutHandler, the type ScopeFactory builds.
     */
    public final Provider<SessionTimeoutHandler> routerProvider;
    public final Provider<SettingsStore> sessionProvider;
    /**
     * Supplies the ResourcesHolder, the type UiHelperFactory builds.
     */
    public final Provider<ResourcesHolder> resourceProvider;
    /**
     * Supplies the SessionTimeoutView that the presenter receives as its first argument.
     */
    public final Provider<SessionTimeoutView> presenterProvider;
    public final Provider<ReauthenticationDependencies> trackerProvider;

    /**
     * Parameter order follows the SessionTimeoutPresenter constructor, not the field declarations,
     * and get() forwards the values in this same sequence.
     */
    public ActivityFactory(Provider<SessionTimeoutView> presenterProvider, Provider<SettingsStore> sessionProvider, Provider<ReauthenticationDependencies> trackerProvider, Provider<SessionTimeoutHandler> routerProvider, Provider<ConversationRepository> coordinatorProvider, Provider<ResourcesHolder> resourceProvider, 
                           Provider<ConnectionStateSource> helperProvider, Provider<AlertDialogService> eventProvider, Provider<BiometricAuthentication> loggerProvider, Provider<LocalContactService> cacheProvider, Provider<SamlSettingsHandler> networkProvider, Provider<Logger2> configProvider, Provider<Analytics> analyticsProvider) {
        this.presenterProvider = presenterProvider;
        this.sessionProvider = sessionProvider;
        this.trackerProvider = trackerProvider;
        this.routerProvider = routerProvider;
        this.coordinatorProvider = coordinatorProvider;
        this.resourceProvider = resourceProvider;
        this.helperProvider = helperProvider;
        this.eventProvider = eventProvider;
        this.loggerProvider = loggerProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.configProvider = configProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        // All thirteen providers are queried on every call in argument order, so a provider with
        // side effects runs each time a presenter is requested, and no presenter is cached here.
        return new SessionTimeoutPresenter(this.presenterProvider.get(), this.sessionProvider.get(), this.trackerProvider.get(), this.routerProvider.get(), this.coordinatorProvider.get(), this.resourceProvider.get(), this.helperProvider.get(), this.eventProvider.get(), this.loggerProvider.get(), this.cacheProvider.get(), this.networkProvider.get(), this.configProvider.get(), this.analyticsProvider.get());
    }
}

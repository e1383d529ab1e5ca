package app.sessiontimeout;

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

/**
 * Builds a SessionTimeoutPresenter from thirteen providers. Several field names do not describe
 * their types: presenterProvider holds the view, loggerProvider holds biometrics, networkProvider
 * holds SAML settings, routerProvider holds the timeout handler.
 */
public final class ActivityFactory implements n1.a.c {
    public final r1.a.a<Analytics> analyticsProvider;
    public final r1.a.a<LocalContactService> cacheProvider;
    public final r1.a.a<Logger2> configProvider;
    public final r1.a.a<ConversationRepository> coordinatorProvider;
    public final r1.a.a<AlertDialogService> eventProvider;
    public final r1.a.a<ConnectionStateSource> helperProvider;
    public final r1.a.a<BiometricAuthentication> loggerProvider;
    public final r1.a.a<SamlSettingsHandler> networkProvider;
    public final r1.a.a<SessionTimeoutHandler> routerProvider;
    public final r1.a.a<SettingsStore> sessionProvider;
    public final r1.a.a<ResourcesHolder> resourceProvider;
    public final r1.a.a<SessionTimeoutView> presenterProvider;
    public final r1.a.a<ReauthenticationDependencies> trackerProvider;

    /**
     * Constructor parameter order is the same as the SessionTimeoutPresenter argument order in
     * get(). Keep the two in step when adding or removing a dependency.
     */
    public ActivityFactory(r1.a.a<SessionTimeoutView> presenterProvider, r1.a.a<SettingsStore> sessionProvider, r1.a.a<ReauthenticationDependencies> trackerProvider, r1.a.a<SessionTimeoutHandler> routerProvider, r1.a.a<ConversationRepository> coordinatorProvider, r1.a.a<ResourcesHolder> resourceProvider, 
                           r1.a.a<ConnectionStateSource> helperProvider, r1.a.a<AlertDialogService> eventProvider, r1.a.a<BiometricAuthentication> loggerProvider, r1.a.a<LocalContactService> cacheProvider, r1.a.a<SamlSettingsHandler> networkProvider, r1.a.a<Logger2> configProvider, r1.a.a<Analytics> analyticsProvider) {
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
        // Each get() resolves all thirteen providers and returns a new presenter.
        return new SessionTimeoutPresenter(this.presenterProvider.get(), this.sessionProvider.get(), this.trackerProvider.get(), this.routerProvider.get(), this.coordinatorProvider.get(), this.resourceProvider.get(), this.helperProvider.get(), this.eventProvider.get(), this.loggerProvider.get(), this.cacheProvider.get(), this.networkProvider.get(), this.configProvider.get(), this.analyticsProvider.get());
    }
}

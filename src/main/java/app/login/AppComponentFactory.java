/*
 * Builds an AuthenticationFragmentPresenter for dependency injection from sixteen collaborators.
 * They cover the login view and service, SAML launch and configuration, preferences, session
 * timeout, PIN expiry, connection state, resources, analytics, local contacts, performance
 * monitoring, dialogs, the XMPP connection component, feature flags and logging. The constructor
 * only stores the providers, and nothing is resolved until get(). Each get() call asks every
 * provider once and hands the results to a fresh presenter, so two calls produce two presenters.
 * Those presenters share dependencies only where the underlying providers return the same object.
 */
package app.login;

import app.activity.SamlLauncher;
import app.connection.XmppConnectionComponentService;
import app.connectivity.ConnectionStateSource;
import app.contact.cache.LocalContactService;
import app.device.FeatureFlags;
import app.log.Logger2;
import app.pin.expiry.PinExpirationChecker;
import app.presenter.PerformanceMonitor;
import app.sessiontimeout.SessionTimeoutHandler;
import app.settings.PreferenceHelper;
import app.settings.SamlConfigurationData;
import app.ui.Analytics;
import app.ui.common.FragmentDialogHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppComponentFactory implements Factory<AuthenticationFragmentPresenter> {

    public final Provider<LoginView> loginViewProvider;
    public final Provider<LoginService> loginServiceProvider;
    public final Provider<SamlLauncher> samlLauncherProvider;
    public final Provider<SamlConfigurationData> samlConfigurationDataProvider;
    public final Provider<PreferenceHelper> preferenceHelperProvider;
    public final Provider<SessionTimeoutHandler> sessionTimeoutHandlerProvider;
    public final Provider<PinExpirationChecker> pinExpirationCheckerProvider;
    public final Provider<ConnectionStateSource> connectionStateSourceProvider;
    public final Provider<ResourceProvider> resourceProviderProvider;
    /**
     * Analytics here and the Logger2 from loggerProvider are separate types, and both go to the
     * presenter, as the tenth and sixteenth arguments.
     */
    public final Provider<Analytics> analyticsProvider;
    public final Provider<LocalContactService> localContactServiceProvider;
    public final Provider<PerformanceMonitor> performanceMonitorProvider;
    public final Provider<FragmentDialogHelper> fragmentDialogHelperProvider;
    public final Provider<XmppConnectionComponentService> xmppConnectionComponentServiceProvider;
    public final Provider<FeatureFlags> featureFlagsProvider;
    public final Provider<Logger2> loggerProvider;

    /**
     * Only stores references. No provider is called here, so creating this factory builds no
     * dependency, and a provider that would throw is not reached until get().
     */
    public AppComponentFactory(Provider<LoginView> loginViewProvider, Provider<LoginService> loginServiceProvider, Provider<SamlLauncher> samlLauncherProvider, Provider<SamlConfigurationData> samlConfigurationDataProvider, Provider<PreferenceHelper> preferenceHelperProvider,
                               Provider<SessionTimeoutHandler> sessionTimeoutHandlerProvider, Provider<PinExpirationChecker> pinExpirationCheckerProvider, Provider<ConnectionStateSource> connectionStateSourceProvider, Provider<ResourceProvider> resourceProviderProvider,
                               Provider<Analytics> analyticsProvider, Provider<LocalContactService> localContactServiceProvider, Provider<PerformanceMonitor> performanceMonitorProvider, Provider<FragmentDialogHelper> fragmentDialogHelperProvider,
                               Provider<XmppConnectionComponentService> xmppConnectionComponentServiceProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<Logger2> loggerProvider) {
        this.loginViewProvider = loginViewProvider;
        this.loginServiceProvider = loginServiceProvider;
        this.samlLauncherProvider = samlLauncherProvider;
        this.samlConfigurationDataProvider = samlConfigurationDataProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.sessionTimeoutHandlerProvider = sessionTimeoutHandlerProvider;
        this.pinExpirationCheckerProvider = pinExpirationCheckerProvider;
        this.connectionStateSourceProvider = connectionStateSourceProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.analyticsProvider = analyticsProvider;
        this.localContactServiceProvider = localContactServiceProvider;
        this.performanceMonitorProvider = performanceMonitorProvider;
        this.fragmentDialogHelperProvider = fragmentDialogHelperProvider;
        this.xmppConnectionComponentServiceProvider = xmppConnectionComponentServiceProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Returns a new presenter per call; this factory keeps no cache.
     */
    @Override
    public AuthenticationFragmentPresenter get() {
        // Java evaluates arguments left to right, so the login view provider runs first and the
        // logger provider last. A provider that throws stops construction before the presenter
        // exists, and the later providers are never called. The sixteen values must stay in the
        // order of the presenter constructor's parameters.
        return new AuthenticationFragmentPresenter(
                this.loginViewProvider.get(),
                this.loginServiceProvider.get(),
                this.samlLauncherProvider.get(),
                this.samlConfigurationDataProvider.get(),
                this.preferenceHelperProvider.get(),
                this.sessionTimeoutHandlerProvider.get(),
                this.pinExpirationCheckerProvider.get(),
                this.connectionStateSourceProvider.get(),
                this.resourceProviderProvider.get(),
                this.analyticsProvider.get(),
                this.localContactServiceProvider.get(),
                this.performanceMonitorProvider.get(),
                this.fragmentDialogHelperProvider.get(),
                this.xmppConnectionComponentServiceProvider.get(),
                this.featureFlagsProvider.get(),
                this.loggerProvider.get());
    }
}

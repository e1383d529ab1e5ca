/*
 * Builds the sign-in fragment's providers by hand from the application graph, the fragment module
 * and the service module. The constructor only builds providers, and nothing behind them is
 * fetched until someone calls get(). The fragment, the activity and the application services are
 * therefore looked up only when the presenter or the navigator is first asked for.
 */
package app.login;

import androidx.fragment.app.FragmentActivity;

import app.call.AppComponent2;
import app.chat.info.ActivityFragmentManagerProvider;
import app.chat.info.ChatNavigator;
import app.chat.info.FragmentActivityProvider;
import app.chat.info.FragmentModule;
import app.util.FragmentHelper;
import app.util.FragmentHelperFactory;

import javax.inject.Provider;

/**
 * The sign-in fragment's graph (AppComponent's componentMarker): its dialog helper and navigator
 * over the fragment's activity, and its presenter.
 */
public final class AuthenticationFragmentComponent implements ComponentMarker {
    public final AppComponent2 appComponent;
    public final ServiceModule serviceModule;
    public final Provider<FragmentActivity> activityProvider;
    public final Provider<FragmentHelper> callMetricsProvider;
    public final Provider<ChatNavigator> callNotifierProvider;
    /**
     * The presenter: ServiceProvider over AppComponentFactory, over the fragment as the login view
     * and the activity's SAML launcher.
     */
    public final Provider<AuthenticationFragmentPresenter> callScreenProvider;

    @SuppressWarnings("unchecked")
    public AuthenticationFragmentComponent(AppComponent2 appComponent, FragmentModule fragmentModule, ServiceModule serviceModule) {
        this.appComponent = appComponent;
        this.serviceModule = serviceModule;
        this.activityProvider = new FragmentActivityProvider(fragmentModule);
        // This fragment-manager provider is a separate instance from the one built for the
        // presenter's dialog helper below, though both read the same fragment module.
        this.callMetricsProvider = new FragmentHelperFactory(new ActivityFragmentManagerProvider(fragmentModule));
        // Nothing caches this lambda, so each get() builds a new navigator over the activity and
        // the event bus of that moment.
        this.callNotifierProvider = () -> {
            ChatNavigator navigator = new ChatNavigator(activityProvider.get(), appComponent.eventBus.get());
            // The snackbar handler is a field rather than a constructor argument, so it is set
            // here before the navigator is handed out.
            navigator.connectionSnackbarHandler = appComponent.snackbarHelperProvider.get();
            return navigator;
        };
        // The presenter receives the fragment only through the fragmentProvider::get reference, so
        // the fragment is resolved when the factory asks for it.
        Provider<AuthenticationFragment> fragmentProvider = new ServiceDependencyProvider(serviceModule);
        // The ActivityDialogFactory also takes the activity lazily, through activityProvider::get.
        // Every other dependency is forwarded as an application-graph provider, unresolved.
        this.callScreenProvider = new ServiceProvider(serviceModule, new AppComponentFactory(fragmentProvider::get, appComponent.loginServiceProvider,
                new app.activity.ActivityDialogFactory(activityProvider::get, appComponent.uriUtilsProvider, appComponent.deviceInformationProvider, appComponent.loggerProvider),
                appComponent.samlSettingsProvider, appComponent.preferenceHelperProvider, appComponent.accountManager, appComponent.pinExpirationCheckerProvider,
                appComponent.connectionStateSourceProvider, appComponent.loginResourceProvider, appComponent.analyticsProvider, appComponent.localContactServiceProvider,
                appComponent.performanceMonitorProvider, new app.ui.common.FragmentDialogHelperProvider(new ActivityFragmentManagerProvider(fragmentModule)),
                appComponent.xmppConnectionComponentServiceProvider, appComponent.featureFlagsProvider, appComponent.loggerProvider));
    }
}

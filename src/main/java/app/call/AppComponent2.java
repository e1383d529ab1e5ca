package app.call;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import androidx.fragment.app.FragmentManager;

import app.activity.ActivityDialogFactory;
import app.activity.ActivityPresenterFactory2;
import app.activity.AuthStateStream;
import app.activity.SamlLauncher;
import app.alerts.DatabaseHelper;
import app.alerts.DatabaseHelperFactory;
import app.auth.saml.SSOLogoutActivityFactory;
import app.auth.saml.SamlAuthPresenter;
import app.auth.saml.SamlCallback;
import app.auth.saml.SamlView;
import app.auth.saml.SsoLogoutHolder;
import app.auth.saml.SsoPresenterFactory;
import app.auth.saml.SsoPresenterProvider;
import app.certificate.AppContext;
import app.certificate.AppContextProvider;
import app.chat.info.ActivityContextProvider;
import app.chat.info.FragmentManagerProvider;
import app.connectivity.DnsRecordLookup;
import app.connectivity.NetworkInfoFactory;
import app.content.rx.ContentChangeNotifier;
import app.content.rx.ContentResolverProvider;
import app.device.config.EngageBroadcastManager;
import app.device.config.LocalBroadcastHelper;
import app.device.config.ServiceProvider;
import app.device.config.StorageProvider;
import app.device.network.DeviceInformation;
import app.device.network.DeviceMonitor;
import app.device.network.EngageBroadcastHolder;
import app.device.network.ReceiverProvider;
import app.device.network.WifiControllerProvider;
import app.device.network.WifiScannerProvider;
import app.di.providers3.CpuCalculator;
import app.di.providers3.CpuInfoCollector;
import app.di.providers3.CpuSampler;
import app.di.providers3.ObjectProviderD;
import app.di.providers3.ObjectProviderF;
import app.di.providers3.ObjectProviderG;
import app.dialog.model.DialogModelFactory;
import app.dialog.model.DialogModelProvider;
import app.dialog.model.LateSsoLogoutMarker;
import app.dialog.model.LateSsoLogoutModule;
import app.dialog.model.LateSsoLogoutPresenterImpl;
import app.event.EventBusWrapper;
import app.event.EventHandlerFactory;
import app.handlers.ConnectivityManagerProvider;
import app.handlers.CoreApplicationProvider;
import app.handlers.PackageManagerProvider;
import app.handlers.PowerManagerProvider;
import app.handlers.SharedPreferencesProvider;
import app.handlers.WifiManagerProvider;
import app.lifecycle.LifecycleTracker;
import app.log.FileLogger;
import app.log.Logger2;
import app.login.ScopeMarker;
import app.network.ChannelFactory;
import app.network.ConnectivityFactory;
import app.network.NetworkDependencies;
import app.network.NetworkService;
import app.network.WifiConnectionProvider;
import app.network.WifiStateFactory;
import app.permission.rationale.PrefsFactory;
import app.permission.rationale.PrefsProviderA;
import app.permission.rationale.PrefsProviderB;
import app.permission.rationale.PrefsResourcesFactory;
import app.permission.rationale.RationaleDialog;
import app.permission.rationale.RationaleDialogArguments;
import app.permission.rationale.RationaleDialogParams;
import app.permission.rationale.RationaleMarker;
import app.permission.rationale.RationalePresenter;
import app.permission.rationale.RationaleResources;
import app.permission.rationale.RationaleView;
import app.prefs.Crypto;
import app.settings.ContextProviderFactory;
import app.settings.PreferenceHelper;
import app.settings.PreferenceRepository;
import app.settings.RestrictionsReader;
import app.settings.SamlConfigurationData;
import app.settings.SettingsRepositoryFactory;
import app.settings.SettingsStore;
import app.settings.SettingsStoreFactory2;
import app.settings.SharedPreferencesProviderFactory;
import app.signaling.session.AdvancedDomainPresenterImpl;
import app.signaling.session.AdvancedDomainView;
import app.signaling.session.DomainAutoDiscovery;
import app.signaling.session.SessionListenerProvider;
import app.signaling.session.SessionModule;
import app.signaling.session.SessionModuleProvider;
import app.signaling.session.SessionStateProvider;
import app.signaling.session.SessionStoreProvider;
import app.ui.Analytics;
import app.ui.AnalyticsModule;
import app.ui.AnalyticsTracker;
import app.ui.AnalyticsTrackerFactory;
import app.ui.FirebaseAnalyticsFactory;
import app.ui.phonedialer.DialerListener;
import app.ui.phonedialer.DialerPresenter;
import app.ui.phonedialer.DialerUtils;
import app.ui.phonedialer.PreferenceDialerPresenter;
import app.util.AppInfoFactory;
import app.util.FragmentDepsFactory;
import app.util.FragmentInserter;
import app.util.NetworkAddressResolver;
import app.util.ObjectProviderB1;
import app.util.UriUtils;
import app.util.UuidProvider;
import app.util.WifiManagerFactory;
import app.validation.HostnameCheckerFactory;
import app.validation.HostnamePatterns;
import app.validation.HostnameValidator;
import app.validation.HostnameValidatorFactory;
import app.validation.Patterns;
import app.validation.PatternsFactory;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvario.uc.core.app.CoreApplication;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * The application graph, written by hand in the shape of a generated component: it builds the
 * tree's factories once, scopes the shared ones with DoubleCheck and hands out their providers.
 * Subcomponents hold the activity or fragment modules and read the shared providers through
 * their appComponent field.
 */
public final class AppComponent2 {
    public final app.handlers.AppModule appModule;
    public final app.call.AppModule module;
    public final AnalyticsModule analyticsModule;

    public Provider<Context> contextProvider;
    public Provider<WifiManager> wifiManagerProvider;
    public Provider<NetworkAddressResolver> networkAddressResolverProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<PreferenceRepository> preferenceRepositoryProvider;
    public Provider<RestrictionsReader> restrictionsReaderProvider;
    public Provider<PreferenceHelper> preferenceHelperProvider;
    public Provider<UuidProvider> uuidProviderProvider;
    public Provider<DeviceInformation> deviceInformationProvider;
    public Provider<FileLogger> fileLoggerProvider;
    public Provider<Logger2> loggerProvider;
    public Provider<EventBusWrapper> eventBus;
    public Provider<AuthStateStream> keyStore2;
    public Provider<SamlConfigurationData> samlSettingsProvider;
    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    public Provider<Crypto> cryptoProvider;
    public Provider<DatabaseHelper> databaseHelperProvider;
    public Provider<ContentResolver> contentResolverProvider;
    public Provider<ContentChangeNotifier> contentChangeNotifierProvider;
    public Provider<SettingsStore> accountProvider4;
    public Provider<AppContext> appContextProvider;
    public Provider<LocalBroadcastHelper> localBroadcastHelperProvider;
    public Provider<EngageBroadcastManager> audioRouterProvider2;
    public Provider<String> packageNameProvider;
    public Provider<PackageManager> packageManagerProvider;
    public Provider<UriUtils> uriUtilsProvider;
    public Provider<ConnectivityManager> connectivityManagerProvider;
    public Provider<PowerManager> powerManagerProvider;
    public Provider<WifiConnectionProvider> wifiConnectionProviderProvider;
    public Provider<NetworkDependencies> networkDependenciesProvider;
    public Provider<EngageBroadcastHolder> engageBroadcastHolderProvider;
    public Provider<CpuInfoCollector> cpuInfoCollectorProvider;
    public Provider<CpuCalculator> cpuCalculatorProvider;
    public Provider<CpuSampler> cpuSamplerProvider;
    public Provider<DeviceMonitor> deviceMonitorProvider;
    public Provider<LifecycleTracker> lifecycleTrackerProvider;
    public Provider<NetworkService> networkServiceProvider;
    public Provider<DnsRecordLookup> dnsRecordLookupProvider;
    public Provider<DomainAutoDiscovery> domainAutoDiscoveryProvider;
    public Provider<Patterns> patternsProvider;
    public Provider<HostnamePatterns> hostnamePatternsProvider;
    public Provider<HostnameValidator> hostnameValidatorProvider;
    public Provider<Resources> resourcesProvider;
    public Provider<Analytics> userSession;
    public Provider<Logger2> clockSource3;

    public AppComponent2(app.handlers.AppModule appModule, app.call.AppModule module, AnalyticsModule analyticsModule) {
        this.appModule = appModule;
        this.module = module;
        this.analyticsModule = analyticsModule;
        initialize();
    }

    private void initialize() {
        this.contextProvider = new CoreApplicationProvider(appModule);
        this.wifiManagerProvider = DoubleCheck.provider(new WifiManagerProvider(appModule, contextProvider));
        this.networkAddressResolverProvider = DoubleCheck.provider(new WifiManagerFactory(wifiManagerProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesProvider(appModule, contextProvider));
        this.preferenceRepositoryProvider = DoubleCheck.provider(new SharedPreferencesProviderFactory(sharedPreferencesProvider));
        this.restrictionsReaderProvider = DoubleCheck.provider(new ContextProviderFactory(contextProvider));
        this.preferenceHelperProvider = DoubleCheck.provider(new SettingsRepositoryFactory(preferenceRepositoryProvider, restrictionsReaderProvider));
        this.uuidProviderProvider = DoubleCheck.provider(new ObjectProviderB1());
        this.deviceInformationProvider = DoubleCheck.provider(new WifiScannerProvider(contextProvider, networkAddressResolverProvider, wifiManagerProvider, preferenceHelperProvider, uuidProviderProvider));
        this.fileLoggerProvider = DoubleCheck.provider(() -> new FileLogger(contextProvider.get(), deviceInformationProvider.get()));
        this.loggerProvider = DoubleCheck.provider(new LoggerProvider(module, fileLoggerProvider));
        this.eventBus = DoubleCheck.provider(new EventHandlerFactory(loggerProvider));
        this.keyStore2 = DoubleCheck.provider(new ActivityPresenterFactory2());
        this.samlSettingsProvider = DoubleCheck.provider(new app.settings.SettingsStoreFactory());
        this.firebaseAnalyticsProvider = DoubleCheck.provider(new FirebaseAnalyticsFactory(analyticsModule, contextProvider));
        this.analyticsTrackerProvider = DoubleCheck.provider(new AnalyticsTrackerFactory(firebaseAnalyticsProvider));
        this.cryptoProvider = DoubleCheck.provider(new app.prefs.SettingsStoreFactory(deviceInformationProvider));
        this.databaseHelperProvider = DoubleCheck.provider(new DatabaseHelperFactory(loggerProvider, contextProvider, cryptoProvider));
        this.contentResolverProvider = () -> contextProvider.get().getContentResolver();
        this.contentChangeNotifierProvider = DoubleCheck.provider(new ContentResolverProvider(contentResolverProvider));
        this.accountProvider4 = DoubleCheck.provider(new SettingsStoreFactory2(databaseHelperProvider, contentChangeNotifierProvider, loggerProvider));
        this.appContextProvider = DoubleCheck.provider(new AppContextProvider(contextProvider));
        this.localBroadcastHelperProvider = DoubleCheck.provider(new StorageProvider(contextProvider));
        this.audioRouterProvider2 = DoubleCheck.provider(new ServiceProvider(appContextProvider, contextProvider, localBroadcastHelperProvider, loggerProvider));
        this.packageNameProvider = () -> contextProvider.get().getPackageName();
        this.packageManagerProvider = DoubleCheck.provider(new PackageManagerProvider(appModule, contextProvider));
        this.uriUtilsProvider = DoubleCheck.provider(new AppInfoFactory(packageNameProvider, packageManagerProvider, loggerProvider));
        this.connectivityManagerProvider = DoubleCheck.provider(new ConnectivityManagerProvider(appModule, contextProvider));
        this.powerManagerProvider = DoubleCheck.provider(new PowerManagerProvider(appModule, contextProvider));
        this.wifiConnectionProviderProvider = DoubleCheck.provider(new WifiStateFactory(connectivityManagerProvider, accountProvider4, wifiManagerProvider));
        this.networkDependenciesProvider = DoubleCheck.provider(new ConnectivityFactory(contextProvider, connectivityManagerProvider, loggerProvider, powerManagerProvider, wifiManagerProvider, wifiConnectionProviderProvider));
        this.engageBroadcastHolderProvider = DoubleCheck.provider(new ReceiverProvider(audioRouterProvider2));
        this.cpuInfoCollectorProvider = DoubleCheck.provider(new ObjectProviderD());
        this.cpuCalculatorProvider = DoubleCheck.provider(new ObjectProviderF());
        this.cpuSamplerProvider = DoubleCheck.provider(new ObjectProviderG(cpuInfoCollectorProvider, cpuCalculatorProvider));
        this.deviceMonitorProvider = DoubleCheck.provider(new WifiControllerProvider(loggerProvider, wifiManagerProvider, deviceInformationProvider, wifiConnectionProviderProvider, engageBroadcastHolderProvider, audioRouterProvider2, cpuSamplerProvider));
        this.lifecycleTrackerProvider = DoubleCheck.provider(() -> new LifecycleTracker(loggerProvider.get(), deviceMonitorProvider.get()));
        this.networkServiceProvider = DoubleCheck.provider(new ChannelFactory(networkDependenciesProvider, wifiConnectionProviderProvider, lifecycleTrackerProvider, loggerProvider));
        this.dnsRecordLookupProvider = DoubleCheck.provider(new NetworkInfoFactory(connectivityManagerProvider, loggerProvider));
        this.domainAutoDiscoveryProvider = DoubleCheck.provider(new SessionStateProvider(networkServiceProvider, dnsRecordLookupProvider));
        this.patternsProvider = DoubleCheck.provider(new PatternsFactory());
        this.hostnamePatternsProvider = DoubleCheck.provider(new HostnameCheckerFactory());
        this.hostnameValidatorProvider = DoubleCheck.provider(new HostnameValidatorFactory(patternsProvider, hostnamePatternsProvider));
        this.resourcesProvider = () -> contextProvider.get().getResources();
        this.userSession = DoubleCheck.provider(() -> new Analytics(analyticsTrackerProvider.get()));
        this.clockSource3 = loggerProvider;
    }

    /**
     * Fills in the application's own fields; called once from CoreApplication.onCreate.
     */
    public void injectApplication(CoreApplication application) {
        application.logger = loggerProvider.get();
        application.preferences = preferenceRepositoryProvider.get();
        application.lifecycleTracker = lifecycleTrackerProvider.get();
    }

    public Logger2 logger() {
        return loggerProvider.get();
    }

    public SettingsStore settingsStore() {
        return accountProvider4.get();
    }

    public Provider<Logger2> getClockSource3() {
        return clockSource3;
    }

    public LoginComponent scopeMarker(app.chat.info.AppModule appModule) {
        return new LoginComponent(this, appModule);
    }

    public LateSsoLogoutComponent lateSsoLogoutMarker(app.chat.info.AppModule appModule, LateSsoLogoutModule lateSsoLogoutModule) {
        return new LateSsoLogoutComponent(this, appModule, lateSsoLogoutModule);
    }

    public RationaleComponent rationaleMarker(RationaleDialogParams rationaleDialogParams) {
        return new RationaleComponent(this, rationaleDialogParams);
    }

    public SamlComponent samlCallback(app.chat.info.AppModule appModule, SsoLogoutHolder ssoLogoutHolder) {
        return new SamlComponent(this, appModule, ssoLogoutHolder);
    }

    public AudioFactories dialerListener(DialerUtils dialerUtils) {
        return new AudioFactories(this, dialerUtils);
    }

    public ChannelSubsystem plus(SessionModule sessionModule) {
        return new ChannelSubsystem(this, sessionModule);
    }

    /**
     * The sign-in screen's graph: its fragment inserter and the shared session objects.
     */
    public static final class LoginComponent implements ScopeMarker {
        public final AppComponent2 appComponent;
        public final app.chat.info.AppModule appModule;
        public final Provider<FragmentManager> fragmentManagerProvider;
        public final Provider<FragmentInserter> cachedRouterProvider;

        LoginComponent(AppComponent2 appComponent, app.chat.info.AppModule appModule) {
            this.appComponent = appComponent;
            this.appModule = appModule;
            this.fragmentManagerProvider = new FragmentManagerProvider(appModule);
            this.cachedRouterProvider = DoubleCheck.provider(new FragmentDepsFactory(fragmentManagerProvider));
        }

        public Provider<FragmentInserter> cachedRouterProvider() {
            return cachedRouterProvider;
        }

        public Provider<Analytics> userSession() {
            return appComponent.userSession;
        }

        public Provider<SamlConfigurationData> accountState() {
            return appComponent.samlSettingsProvider;
        }

        public Provider<EventBusWrapper> eventBus() {
            return appComponent.eventBus;
        }

        public Provider<AuthStateStream> authStateStream() {
            return appComponent.keyStore2;
        }

        public Provider<Logger2> appLogger() {
            return appComponent.loggerProvider;
        }
    }

    /**
     * The late SSO logout dialog's graph: the SAML launcher of its activity.
     */
    public static final class LateSsoLogoutComponent implements LateSsoLogoutMarker {
        public final AppComponent2 appComponent;
        public final Provider<Activity> activityProvider;
        public final Provider<SamlLauncher> samlLauncherProvider;
        public final Provider<LateSsoLogoutPresenterImpl> presenterProvider;
        public final Provider<LateSsoLogoutPresenterImpl> dialogFactoryProvider;

        LateSsoLogoutComponent(AppComponent2 appComponent, app.chat.info.AppModule appModule, LateSsoLogoutModule lateSsoLogoutModule) {
            this.appComponent = appComponent;
            this.activityProvider = new ActivityContextProvider(appModule)::get;
            this.samlLauncherProvider = new ActivityDialogFactory(activityProvider, appComponent.uriUtilsProvider, appComponent.deviceInformationProvider, appComponent.loggerProvider);
            this.presenterProvider = new DialogModelFactory(samlLauncherProvider, appComponent.samlSettingsProvider);
            this.dialogFactoryProvider = new DialogModelProvider(lateSsoLogoutModule, presenterProvider);
        }
    }

    /**
     * The SSO logout screen's graph: the SAML presenter bound to that screen.
     */
    public static final class SamlComponent implements SamlCallback {
        public final AppComponent2 appComponent;
        public final Provider<Activity> activityProvider;
        public final Provider<SamlLauncher> samlLauncherProvider;
        public final Provider<SamlView> samlViewProvider;
        public final Provider<SamlAuthPresenter> presenterProvider;
        public final Provider<SamlAuthPresenter> routeSelector;

        SamlComponent(AppComponent2 appComponent, app.chat.info.AppModule appModule, SsoLogoutHolder ssoLogoutHolder) {
            this.appComponent = appComponent;
            this.activityProvider = new ActivityContextProvider(appModule)::get;
            this.samlLauncherProvider = new ActivityDialogFactory(activityProvider, appComponent.uriUtilsProvider, appComponent.deviceInformationProvider, appComponent.loggerProvider);
            this.samlViewProvider = new SSOLogoutActivityFactory(ssoLogoutHolder);
            this.presenterProvider = new SsoPresenterFactory(samlLauncherProvider, appComponent.samlSettingsProvider, samlViewProvider, appComponent.keyStore2);
            this.routeSelector = new SsoPresenterProvider(ssoLogoutHolder, presenterProvider);
        }
    }

    /**
     * The permission rationale dialog's graph.
     */
    public static final class RationaleComponent implements RationaleMarker {
        public final AppComponent2 appComponent;
        public final Provider<RationaleDialogArguments> argsProvider;
        public final Provider<RationaleView> viewProvider;
        public final Provider<RationaleResources> resourcesProvider;
        public final Provider<RationalePresenter> presenterProvider;

        RationaleComponent(AppComponent2 appComponent, RationaleDialogParams params) {
            this.appComponent = appComponent;
            this.argsProvider = new PrefsProviderA(params);
            this.viewProvider = new PrefsProviderB(params);
            this.resourcesProvider = new PrefsResourcesFactory(appComponent.resourcesProvider);
            this.presenterProvider = new PrefsFactory(argsProvider, resourcesProvider, viewProvider);
        }

        public void inject(RationaleDialog instance) {
            instance.log = appComponent.loggerProvider.get();
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * The phone dialer setting's graph.
     */
    public static final class AudioFactories implements DialerListener {
        public final AppComponent2 appComponent;
        public final Provider<DialerPresenter> cachedSessionProvider;

        AudioFactories(AppComponent2 appComponent, DialerUtils dialerUtils) {
            this.appComponent = appComponent;
            this.cachedSessionProvider = () -> new PreferenceDialerPresenter(appComponent.preferenceHelperProvider.get());
        }

        public AppComponent2 getAppComponent() {
            return appComponent;
        }

        public Provider<DialerPresenter> getCachedSessionProvider() {
            return cachedSessionProvider;
        }
    }

    /**
     * The advanced domain dialog's graph.
     */
    public static final class ChannelSubsystem {
        public final AppComponent2 appComponent2;
        public final Provider<AdvancedDomainView> viewProvider;
        public final Provider<AdvancedDomainPresenterImpl> presenterImplProvider;
        public final Provider<AdvancedDomainPresenterImpl> channelProvider;

        ChannelSubsystem(AppComponent2 appComponent2, SessionModule sessionModule) {
            this.appComponent2 = appComponent2;
            this.viewProvider = new SessionListenerProvider(sessionModule);
            this.presenterImplProvider = new SessionStoreProvider(viewProvider, appComponent2.preferenceHelperProvider, appComponent2.domainAutoDiscoveryProvider, appComponent2.hostnameValidatorProvider, appComponent2.samlSettingsProvider, appComponent2.loggerProvider);
            this.channelProvider = new SessionModuleProvider(sessionModule, presenterImplProvider);
        }
    }
}

package app.call;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import app.activity.ActivityPresenterFactory2;
import app.activity.AuthStateStream;
import app.chat.info.FragmentManagerProvider;
import app.device.config.EngageBroadcastManager;
import app.device.config.ServiceProvider;
import app.device.config.StorageProvider;
import app.device.network.DeviceInformation;
import app.device.network.WifiScannerProvider;
import app.event.EventBusWrapper;
import app.event.EventHandlerFactory;
import app.handlers.AppModule;
import app.handlers.CoreApplicationProvider;
import app.handlers.SharedPreferencesProvider;
import app.handlers.WifiManagerProvider;
import app.log.FileLogger;
import app.log.Logger2;
import app.login.ScopeMarker;
import app.settings.ContextProviderFactory;
import app.settings.SamlConfigurationData;
import app.settings.SettingsRepositoryFactory;
import app.settings.SettingsStore;
import app.settings.SettingsStoreFactory;
import app.settings.SettingsStoreFactory2;
import app.settings.SharedPreferencesProviderFactory;
import app.ui.Analytics;
import app.ui.AnalyticsModule;
import app.ui.AnalyticsTracker;
import app.ui.AnalyticsTrackerFactory;
import app.ui.FirebaseAnalyticsFactory;
import app.util.FragmentDepsFactory;
import app.util.FragmentInserter;
import app.util.ObjectProviderB1;
import app.util.WifiManagerFactory;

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
    public final AppModule appModule;
    public final app.call.AppModule module;
    public final AnalyticsModule analyticsModule;

    public Provider<Context> contextProvider;
    public Provider<Resources> resourcesProvider;
    public Provider<ContentResolver> contentResolverProvider;
    public Provider<android.net.wifi.WifiManager> wifiManagerProvider;
    public Provider<android.content.SharedPreferences> sharedPreferencesProvider;
    public Provider<app.settings.PreferenceRepository> preferenceRepositoryProvider;
    public Provider<app.settings.RestrictionsReader> restrictionsReaderProvider;
    public Provider<app.settings.PreferenceHelper> preferenceHelperProvider;
    public Provider<app.util.NetworkAddressResolver> networkAddressResolverProvider;
    public Provider<app.util.UuidProvider> uuidProvider;
    public Provider<DeviceInformation> deviceInformationProvider;
    public Provider<FileLogger> fileLoggerProvider;
    public Provider<Logger2> loggerProvider;
    public Provider<app.prefs.Crypto> cryptoProvider;
    public Provider<app.alerts.DatabaseHelper> databaseProvider;
    public Provider<app.content.rx.ContentChangeNotifier> contentChangeNotifierProvider;
    public Provider<SettingsStore> accountProvider4;
    public Provider<app.certificate.AppContext> appContextProvider;
    public Provider<app.device.config.LocalBroadcastHelper> localBroadcastHelperProvider;
    public Provider<EngageBroadcastManager> audioRouterProvider2;
    public Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;
    public Provider<AnalyticsTracker> analyticsTrackerProvider;
    public Provider<Analytics> userSession;
    public Provider<EventBusWrapper> eventBus;
    public Provider<AuthStateStream> keyStore2;
    public Provider<SamlConfigurationData> samlSettingsProvider;

    public AppComponent2(AppModule appModule, app.call.AppModule module, AnalyticsModule analyticsModule) {
        this.appModule = appModule;
        this.module = module;
        this.analyticsModule = analyticsModule;
        initialize();
    }

    private void initialize() {
        this.contextProvider = new CoreApplicationProvider(appModule);
        this.resourcesProvider = () -> contextProvider.get().getResources();
        this.contentResolverProvider = () -> contextProvider.get().getContentResolver();
        this.wifiManagerProvider = new WifiManagerProvider(appModule, contextProvider);
        this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesProvider(appModule, contextProvider));
        this.preferenceRepositoryProvider = DoubleCheck.provider(new SharedPreferencesProviderFactory(sharedPreferencesProvider));
        this.restrictionsReaderProvider = DoubleCheck.provider(new ContextProviderFactory(contextProvider));
        this.preferenceHelperProvider = DoubleCheck.provider(new SettingsRepositoryFactory(preferenceRepositoryProvider, restrictionsReaderProvider));
        this.networkAddressResolverProvider = new WifiManagerFactory(wifiManagerProvider);
        this.uuidProvider = DoubleCheck.provider(new ObjectProviderB1());
        this.deviceInformationProvider = DoubleCheck.provider(new WifiScannerProvider(contextProvider, networkAddressResolverProvider, wifiManagerProvider, preferenceHelperProvider, uuidProvider));
        this.fileLoggerProvider = DoubleCheck.provider(() -> new FileLogger(contextProvider.get(), deviceInformationProvider.get()));
        this.loggerProvider = DoubleCheck.provider(new LoggerProvider(module, fileLoggerProvider));
        this.cryptoProvider = DoubleCheck.provider(new app.prefs.SettingsStoreFactory(deviceInformationProvider));
        this.databaseProvider = DoubleCheck.provider(new app.alerts.DatabaseHelperFactory(loggerProvider, contextProvider, cryptoProvider));
        this.contentChangeNotifierProvider = DoubleCheck.provider(new app.content.rx.ContentResolverProvider(contentResolverProvider));
        this.accountProvider4 = DoubleCheck.provider(new SettingsStoreFactory2(databaseProvider, contentChangeNotifierProvider, loggerProvider));
        this.appContextProvider = DoubleCheck.provider(new app.certificate.AppContextProvider(contextProvider));
        this.localBroadcastHelperProvider = DoubleCheck.provider(new StorageProvider(contextProvider));
        this.audioRouterProvider2 = DoubleCheck.provider(new ServiceProvider(appContextProvider, contextProvider, localBroadcastHelperProvider, loggerProvider));
        this.firebaseAnalyticsProvider = DoubleCheck.provider(new FirebaseAnalyticsFactory(analyticsModule, contextProvider));
        this.analyticsTrackerProvider = DoubleCheck.provider(new AnalyticsTrackerFactory(firebaseAnalyticsProvider));
        this.userSession = DoubleCheck.provider(() -> new Analytics(analyticsTrackerProvider.get()));
        this.eventBus = DoubleCheck.provider(new EventHandlerFactory(loggerProvider));
        this.keyStore2 = DoubleCheck.provider(new ActivityPresenterFactory2());
        this.samlSettingsProvider = DoubleCheck.provider(new SettingsStoreFactory());
    }

    /**
     * Fills in the application's own fields; called once from CoreApplication.onCreate.
     */
    public void injectApplication(CoreApplication application) {
        application.logger = loggerProvider.get();
    }

    public LoginComponent scopeMarker(app.chat.info.AppModule appModule) {
        return new LoginComponent(this, appModule);
    }

    /**
     * The sign-in screen's graph: its fragment inserter and the shared session objects.
     */
    public static final class LoginComponent implements ScopeMarker {
        public final AppComponent2 appComponent;
        public final app.chat.info.AppModule appModule;
        public final Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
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
}

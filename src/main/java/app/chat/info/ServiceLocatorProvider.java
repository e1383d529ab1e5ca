/*
 * Dagger factory that builds a MainActivityPresenter from twenty-three injected providers. They
 * cover analytics, settings, connectivity, conversations, device settings, contacts, fragments,
 * multi-select, resources, session timeout, signaling, dialogs, the main view, calls,
 * notifications, avatars, unit refresh and logging. The constructor only stores the providers.
 * Every get call resolves all of them and builds a new presenter, so nothing is cached here.
 */
package app.chat.info;

import app.conversation.ConversationRepository;
import app.dialer.prompt.PromptDialogFactory;
import app.ui.Analytics;
import app.settings.SettingsStore;
import app.settings.PreferenceHelper;
import app.connectivity.ConnectionStateSource;
import app.contact.cache.AvatarProvider;
import app.contact.cache.LocalContactService;
import app.coverage2.CoverageDialogFactory;
import app.chat.multiselect.MultiSelectCabController;
import app.chat.multiselect.SelectionTracker;
import app.call.incoming2.SignalingCoreManager;
import app.sessiontimeout.SessionTimeoutHandler;
import app.ui.common.FragmentDialogHelper;
import app.util.FragmentHelper;
import app.conversation.cursor.NotificationStatus;
import app.conversation.cursor.NotificationStatusDialogController;
import app.directory2.UnitRefresher;
import app.log.Logger2;
import app.voice.call3.VoiceCurrentCallList;
import b.a.a.d.devicesettings.DeviceSettingsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceLocatorProvider
implements Factory<MainActivityPresenter> {
    public final Provider<Analytics> userProvider;
    public final Provider<SettingsStore> settingsProvider;
    public final Provider<ConnectionStateSource> clockProvider;
    public final Provider<ConversationRepository> apiProvider;
    public final Provider<DeviceSettingsService> eventProvider;
    public final Provider<LocalContactService> messageProvider;
    public final Provider<FragmentHelper> dataProvider;
    public final Provider<MultiSelectCabController> loggerProvider;
    public final Provider<SelectionTracker> cacheProvider;
    public final Provider<ResourcesHolder> pagerProvider;
    public final Provider<SessionTimeoutHandler> storageProvider;
    public final Provider<SignalingCoreManager> analyticsProvider;
    public final Provider<FragmentDialogHelper> scannerProvider;
    /**
     * MainView is resolved at get time like the rest, not when this factory is built, so a view
     * must be obtainable when a presenter is requested.
     */
    public final Provider<MainView> mapperProvider;
    public final Provider<PreferenceHelper> routerProvider;
    public final Provider<PromptDialogFactory> parserProvider;
    public final Provider<VoiceCurrentCallList> formatterProvider;
    public final Provider<NotificationStatus> validatorProvider;
    public final Provider<CoverageDialogFactory> controllerProvider;
    public final Provider<NotificationStatusDialogController> factoryProvider;
    public final Provider<AvatarProvider> handlerProvider;
    public final Provider<UnitRefresher> observerProvider;
    public final Provider<Logger2> registryProvider;

    /**
     * Parameter order equals field declaration order, and get passes values in the same order. To
     * add a dependency, insert it at the same position in the field list, this signature, the
     * assignments and the presenter constructor call.
     */
    public ServiceLocatorProvider(Provider<Analytics> userProvider, Provider<SettingsStore> settingsProvider, Provider<ConnectionStateSource> clockProvider, Provider<ConversationRepository> apiProvider, Provider<DeviceSettingsService> eventProvider, Provider<LocalContactService> messageProvider, Provider<FragmentHelper> dataProvider, Provider<MultiSelectCabController> loggerProvider, Provider<SelectionTracker> cacheProvider, Provider<ResourcesHolder> pagerProvider, Provider<SessionTimeoutHandler> storageProvider, Provider<SignalingCoreManager> analyticsProvider, Provider<FragmentDialogHelper> scannerProvider, Provider<MainView> mapperProvider, Provider<PreferenceHelper> routerProvider, Provider<PromptDialogFactory> parserProvider, Provider<VoiceCurrentCallList> formatterProvider, Provider<NotificationStatus> validatorProvider, Provider<CoverageDialogFactory> controllerProvider, Provider<NotificationStatusDialogController> factoryProvider, Provider<AvatarProvider> handlerProvider, Provider<UnitRefresher> observerProvider, Provider<Logger2> registryProvider) {
        this.userProvider = userProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.apiProvider = apiProvider;
        this.eventProvider = eventProvider;
        this.messageProvider = messageProvider;
        this.dataProvider = dataProvider;
        this.loggerProvider = loggerProvider;
        this.cacheProvider = cacheProvider;
        this.pagerProvider = pagerProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.scannerProvider = scannerProvider;
        this.mapperProvider = mapperProvider;
        this.routerProvider = routerProvider;
        this.parserProvider = parserProvider;
        this.formatterProvider = formatterProvider;
        this.validatorProvider = validatorProvider;
        this.controllerProvider = controllerProvider;
        this.factoryProvider = factoryProvider;
        this.handlerProvider = handlerProvider;
        this.observerProvider = observerProvider;
        this.registryProvider = registryProvider;
    }

    /**
     * Providers are resolved strictly left to right, and values are passed by position. If one
     * throws, earlier ones have already been resolved, any effects of that resolution remain, and
     * no presenter is created.
     */
    public MainActivityPresenter get() {
        return new MainActivityPresenter(this.userProvider.get(), this.settingsProvider.get(), this.clockProvider.get(), this.apiProvider.get(), this.eventProvider.get(), this.messageProvider.get(), this.dataProvider.get(), this.loggerProvider.get(), this.cacheProvider.get(), this.pagerProvider.get(), this.storageProvider.get(), this.analyticsProvider.get(), this.scannerProvider.get(), this.mapperProvider.get(), this.routerProvider.get(), this.parserProvider.get(), this.formatterProvider.get(), this.validatorProvider.get(), this.controllerProvider.get(), this.factoryProvider.get(), this.handlerProvider.get(), this.observerProvider.get(), this.registryProvider.get());
    }
}

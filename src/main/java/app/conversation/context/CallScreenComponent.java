/*
 * Builds the providers for the conversation context panel from the application graph's providers,
 * the fragment module and the holder of the context fragment. Each lambda provider makes a fresh
 * object on every get and reads its dependencies at that moment. Only the presenter provider is
 * memoized, so the presenter, and everything it is built from, is created once per component, on
 * the first request.
 */
package app.conversation.context;

import androidx.fragment.app.FragmentActivity;

import app.call.AppComponent2;
import app.chat.info.ChatNavigator;
import app.chat.info.FragmentActivityProvider;
import app.chat.info.FragmentModule;
import app.chat.muc.ConversationContextRepository;
import app.directory.ui.DirectoryActionFactory;
import app.directory2.CallController;
import app.directory2.EightDependencyProvider;
import app.settings.MessagingAvailability;
import app.settings.SettingsStoreProvider;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The conversation context panel's graph (AppComponent2.contextTag): the presenter that loads the
 * conversation's patient, place or subject context for the fragment, with the application graph.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CallScreenComponent implements ContextTag {
    public final AppComponent2 appComponent;
    public final Provider<FragmentActivity> activityProvider;
    public final Provider<ConversationContextView> viewProvider;
    public final Provider<ConversationContextRepository> conversationContextRepositoryProvider;
    public final Provider<CallController> callControllerProvider;
    public final Provider<PlaceContextFactory> placeContextFactoryProvider;
    public final Provider<DirectoryActionFactory> directoryActionFactoryProvider;
    public final Provider<MessagingAvailability> messagingAvailabilityProvider;
    public final Provider<ChatNavigator> chatNavigatorProvider;
    public final Provider<ConversationContextPresenter> conversationContextPresenterProvider;

    public CallScreenComponent(AppComponent2 appComponent, FragmentModule fragmentModule, ContextFragmentHolder holder) {
        this.appComponent = appComponent;
        this.activityProvider = new FragmentActivityProvider(fragmentModule);
        // Read lazily: the holder's fragment is fetched at each get, so the holder must already
        // hold it when the presenter is first requested.
        this.viewProvider = holder::getConversationContextFragment;
        this.conversationContextRepositoryProvider = new app.chat.muc.AlertHandlerProvider(appComponent.contentChangeNotifierProvider, appComponent.databaseHelperProvider, appComponent.loggerProvider);
        // The call controller is built from eight application providers, two of them wrapped
        // around the context and one around the resources.
        this.callControllerProvider = new EightDependencyProvider(appComponent.toastNotifierProvider, appComponent.signalingCoreManagerProvider,
                new app.call.incoming2.ContextHolderFactory(appComponent.contextProvider), appComponent.voiceCurrentCallListProvider,
                new app.ui.common.ProgressDialogControllerProvider(appComponent.contextProvider), appComponent.loggerProvider,
                new app.directory2.ResourcesProvider(appComponent.resourcesProvider), appComponent.engageBroadcastManagerProvider);
        // These three providers are made once per component, but placeContextFactoryProvider calls
        // their get on each of its own gets; they are raw, hence the casts below.
        Provider alertParameterReaderProvider = new app.alert.service.ConfigProvider(appComponent.databaseHelperProvider);
        Provider ageTextFormatterProvider = new app.directory.patient.AgeTextFormatterFactory(appComponent.resourcesProvider);
        Provider coverageAlertFormatterProvider = new app.coverage.ComposedFactory(appComponent.coverageResourcesProvider, appComponent.contactRepositoryProvider, appComponent.messageTimeFormatterProvider);
        // Each get builds a new PlaceContextFactory, with a new ContextResources over the current
        // resources and terminology mapper.
        this.placeContextFactoryProvider = () -> new PlaceContextFactory((app.alert.service.AlertParameterReader) alertParameterReaderProvider.get(),
                appComponent.localContactServiceProvider.get(), (app.directory.patient.AgeTextFormatter) ageTextFormatterProvider.get(),
                new ContextResources(appComponent.resourcesProvider.get(), appComponent.terminologyMapperProvider.get()),
                (app.coverage.CoverageAlertFormatter) coverageAlertFormatterProvider.get());
        this.directoryActionFactoryProvider = () -> new DirectoryActionFactory(appComponent.directoryStringsProvider.get());
        // Messaging availability is derived from the settings store, the local contact service and
        // the preference helper.
        this.messagingAvailabilityProvider = new SettingsStoreProvider(appComponent.settingsStoreProvider, appComponent.localContactServiceProvider, appComponent.preferenceHelperProvider);
        // The activity is read from activityProvider at each get, not when the component is
        // constructed.
        this.chatNavigatorProvider = () -> new ChatNavigator(activityProvider.get(), appComponent.eventBus.get());
        // DoubleCheck returns the same presenter on every get after the first; that first get
        // resolves all fourteen dependencies at once, including the view, the call controller and
        // the chat navigator.
        this.conversationContextPresenterProvider = DoubleCheck.provider(() -> new ConversationContextPresenter2(viewProvider.get(),
                appComponent.xmppServiceConnectionProvider.get(), appComponent.databaseHelperProvider.get(),
                appComponent.loggerProvider.get(), conversationContextRepositoryProvider.get(), callControllerProvider.get(),
                appComponent.conversationRepositoryProvider.get(), appComponent.analyticsProvider.get(),
                appComponent.voiceStatusServiceProvider.get(), placeContextFactoryProvider.get(), appComponent.settingsStoreProvider.get(),
                directoryActionFactoryProvider.get(), messagingAvailabilityProvider.get(), chatNavigatorProvider.get()));
    }
}

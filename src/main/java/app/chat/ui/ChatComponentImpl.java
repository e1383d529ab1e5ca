/*
 * Builds the chat screen's object graph on top of the application graph held by the XMPP
 * component, then hands the results to a ConversationFragment. The constructor wires providers in
 * dependency order: activity and view first, then navigation and receipts, the message-list
 * sources, forwarding, calls, the presenter, and last the row actions and span context. Providers
 * wrapped in DoubleCheck.provider hand out one instance per component, while plain lambdas build a
 * new object on every get(). inject runs after construction and fills the fragment's fields,
 * resolving the activity once and creating the view holder factories around one ColorResolver.
 */
package app.chat.ui;

import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.call.AppComponent2;
import app.chat.ChatComponent;
import app.chat.info.ColorResolver;
import app.chat.info.FragmentActivityProvider;
import app.chat.info.FragmentModule;
import app.chat.info.ChatNavigator;
import app.connection.DaggerXmppComponent;
import app.di.factory.LinkMovementHolder;
import app.di.factory.PhoneLinkifier;
import app.di.factory.PhoneLinks;
import app.di.factory.SpannableHelper;
import app.inbox.RibbonStateStore;
import app.receipt.ReceiptQueue;
import app.settings.SettingsManager;
import app.util.ItemPopup;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The chat screen's graph (XmppComponent.chatComponent): the presenter for the fragment's view,
 * the row factories of its message list and the services the fragment reads from the application
 * graph.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ChatComponentImpl implements ChatComponent {
    // The application graph; the lambdas below read its providers only when they are called, not
    // while this constructor runs.
    public final AppComponent2 component;
    public final Provider<FragmentActivity> activityProvider;
    public final Provider<ChatFragmentView> viewProvider;
    // Cached with DoubleCheck, so the forwarding handler, presenter, chat launcher, voicemail
    // presenter and phone linkifier all share one navigator per component.
    public final Provider<ChatNavigator> navigationServiceProvider;
    // Cached, so the queue the presenter receives through this provider is the same instance
    // inject assigns to the fragment.
    public final Provider<ReceiptQueue> receiptQueueProvider;
    // Wraps the cached presenter built in the constructor; inject reads the fragment's presenter
    // from here.
    public final Provider<ChatFragmentPresenter> presenterProvider;
    public final Provider<app.chat.data.ChatFragmentDependencies> chatFragmentDependenciesProvider;
    public final Provider<ChatActionHandler> chatActionHandlerProvider;
    public final Provider<ChatSpanContext> chatSpanContextProvider;
    public final Provider<ChatForwardingHandler> chatForwardingHandlerProvider;

    // contextHolder feeds the view accessor, the row factories and the presenter wrapper, so it
    // must be the same holder the fragment's screen uses.
    public ChatComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, ContextHolder contextHolder) {
        this.component = xmppComponent.appComponent;
        this.activityProvider = new FragmentActivityProvider(fragmentModule);
        this.viewProvider = (Provider) new AccessorFactory(contextHolder);
        // The activity and event bus are resolved on the first get(), not here, so the activity
        // must be available by then; later calls return the cached navigator.
        this.navigationServiceProvider = DoubleCheck.provider(() -> new ChatNavigator(activityProvider.get(), component.eventBus.get()));
        this.receiptQueueProvider = DoubleCheck.provider(() -> new ReceiptQueue(component.xmppServiceConnectionProvider.get()));
        // The message list's sources: the conversation's rows, the formatters of their status
        // lines (an incoming row's says when it was sent, an outgoing row's how far its receipts
        // got, a system row's too) and menus, and the states that decide which call items they offer.
        Provider<app.chat.data.CallMessageFormatter> callMessageFormatter = () -> new app.chat.data.CallMessageFormatter(
                new app.chat.info.ResourceProvider2(component.resourcesProvider.get()), component.resourcesProvider.get());
        // Not cached: each get() builds a new formatter, and the three row factories below share
        // only this provider, not an instance.
        Provider<app.datetime.RelativeDateFormatter> relativeDateFormatter = () -> new app.datetime.RelativeDateFormatter(component.clockProviderProvider.get(),
                new app.datetime.ContextProvider(component.contextProvider.get()), component.timeChangeReceiverProvider.get(), component.stringResourcesProvider.get());
        // Also not cached; ModelFactory and HeaderViewFactory each receive the provider.
        Provider<app.receipt.StatusTextResolver> statusTextResolver = () -> new app.receipt.StatusTextResolver(component.resourcesProvider.get());
        // Each get() builds a new transformer with its own PhoneNumberRepository; the list
        // factory, presenter factory and message info factory all receive this same provider.
        Provider<app.phone.PhoneNumberTransformer> phoneNumberTransformer = () -> new app.phone.PhoneNumberTransformer(
                new app.phone.provider.PhoneNumberRepository(component.contentChangeNotifierProvider.get(), component.databaseHelperProvider.get()));
        // CumulativeStatusCalculator is passed as a constructor reference, so every get() on it
        // yields a new calculator.
        Provider<app.chat.data.MessageInfoFactory> messageInfoFactory = (Provider) new app.chat.data.ChatScreenFactory(component.avatarUriUtilsProvider, callMessageFormatter,
                app.receipt.CumulativeStatusCalculator::new, component.localContactServiceProvider, component.contactRepositoryProvider, phoneNumberTransformer,
                (Provider) new HandlerFactory(contextHolder, () -> new app.receipt.SentStatusFormatter(component.resourcesProvider.get()), relativeDateFormatter),
                (Provider) new ModelFactory(contextHolder, statusTextResolver, relativeDateFormatter),
                (Provider) new HeaderViewFactory(contextHolder, statusTextResolver, relativeDateFormatter));
        // The roster search manager takes the live connection when get() is called, reading it
        // through the connection component service, so a connection component must exist by then.
        Provider<app.roster.search.RosterSearchRepository> rosterSearchRepository = () -> new app.roster.search.RosterSearchRepository(component.conversationRepositoryProvider.get(),
                new app.roster.search.ServiceHolder(component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get()),
                new app.roster.search2.SearchDependencies(new app.policy.ContextHolder(component.contextProvider.get())),
                new app.roster.search.RosterSearchRepository2(component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(), component.localContactServiceProvider.get(), component.lastVisibleConversationHolderProvider.get()),
                new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), component.xmppConnectionComponentServiceProvider.get().getConnectionComponent().get().connection()),
                component.localContactServiceProvider.get(), new app.alert.service.CareTeamRepository(component.databaseHelperProvider.get()));
        // MessagingAvailability and DialerStateResolver are built from the same three inputs;
        // neither is cached, so the list dependencies and the presenter may each hold their own
        // instance.
        Provider<app.settings.MessagingAvailability> messagingAvailability = () -> new app.settings.MessagingAvailability(component.settingsStoreProvider.get(),
                component.localContactServiceProvider.get(), component.preferenceHelperProvider.get());
        Provider<app.settings.DialerStateResolver> dialerStateResolver = () -> new app.settings.DialerStateResolver(component.settingsStoreProvider.get(),
                component.localContactServiceProvider.get(), component.preferenceHelperProvider.get());
        // Cached, so the chat list's repositories and conflict tracker are built once per
        // component; the presenter factory receives this same provider and so sees that instance.
        this.chatFragmentDependenciesProvider = DoubleCheck.provider((Provider) new app.chat.data.ChatListFactory(
                () -> new app.chat.data.ConversationMessageRepository(component.databaseHelperProvider.get(), component.localContactServiceProvider.get(),
                        component.readReceiptRepositoryProvider.get(), component.contentChangeNotifierProvider.get(), component.contactRepositoryProvider.get(), component.contactCacheProvider.get()),
                rosterSearchRepository,
                () -> new app.coverage.CoverageConflictTracker(component.uuidProviderProvider.get(), callMessageFormatter.get(), component.contactRepositoryProvider.get(),
                        component.localContactServiceProvider.get(), component.clockProviderProvider.get(), component.conversationRepositoryProvider.get(),
                        new app.coverage.CoverageAlertFormatter(component.coverageResourcesProvider.get(), component.contactRepositoryProvider.get(), component.messageTimeFormatterProvider.get())),
                messagingAvailability, dialerStateResolver, phoneNumberTransformer, component.connectionStateSourceProvider,
                () -> new app.chat.data.ChatResourcesHolder(callMessageFormatter.get()), messageInfoFactory,
                component.conversationRepositoryProvider, component.contactRepositoryProvider, component.voiceStatusServiceProvider));
        // Forwarding a one-on-one chat to the conversation that takes in the colleague covering its
        // other participant.
        Provider<ContactResolver> contactResolver = (Provider) new ChatStateFactory(component.localContactServiceProvider,
                component.contactRepositoryProvider, component.settingsStoreProvider);
        // Built from resources and the activity provider; the same provider goes to the forwarding
        // handler and the presenter factory.
        Provider<ResourceContext> resourceContext = (Provider) new ResourceContextFactory(component.resourcesProvider, (Provider) activityProvider);
        // Cached and also passed to the presenter factory, so the presenter and anything reading
        // chatForwardingHandlerProvider share one handler.
        this.chatForwardingHandlerProvider = DoubleCheck.provider((Provider) new ViewModelFactory(component.localContactServiceProvider,
                contactResolver, xmppComponent.connectionProvider, navigationServiceProvider,
                (Provider) new app.ui.common.FragmentDialogHelperProvider(new app.chat.info.ActivityFragmentManagerProvider(fragmentModule)),
                resourceContext, component.loggerProvider));
        // Not cached: each get() creates a new CallController with its own
        // ProgressDialogController over the activity of that moment; the presenter factory and
        // ChatModelFactory both receive this provider.
        Provider<app.directory2.CallController> callController = () -> new app.directory2.CallController(component.toastNotifierProvider.get(),
                component.signalingCoreManagerProvider.get(), component.signalingNavigationServiceProvider.get(), component.voiceCurrentCallListProvider.get(),
                new app.ui.common.ProgressDialogController(activityProvider.get()), component.loggerProvider.get(),
                new app.directory2.GroupNameFormatter(component.resourcesProvider.get()), component.engageBroadcastManagerProvider.get());
        // Each get() builds a new DialerHandler whose holder and binder read the activity through
        // the activity provider.
        Provider<app.dialer.DialerHandler> dialerHandler = () -> new app.dialer.DialerHandler(new app.dialer.DialerFactories(
                new app.dialer.ContextAndModelHolder((Provider) activityProvider, component.loggerProvider),
                new app.dialer.ContextAndModelBinder((Provider) activityProvider, component.loggerProvider), component.preferenceHelperProvider.get()),
                component.loggerProvider.get());
        // The presenter, through ChatViewModelFactory with each of its services.
        Provider<ChatFragmentPresenter> presenter = DoubleCheck.provider((Provider) new ChatViewModelFactory(component.analyticsProvider,
                chatFragmentDependenciesProvider, component.connectionStateSourceProvider, component.conversationRepositoryProvider,
                component.lastVisibleConversationHolderProvider, xmppComponent.draftStoreProvider, component.mediaSupportStateProvider,
                xmppComponent.lastKnownOccupantsUpdaterProvider, component.localContactServiceProvider, component.loggerProvider,
                receiptQueueProvider, resourceContext, component.accountManager, component.actionRelayProvider, viewProvider,
                component.xmppServiceConnectionProvider, navigationServiceProvider,
                (Provider) new app.di.conversation.HandlerFactory(rosterSearchRepository, component.conversationRepositoryProvider,
                        (Provider) new app.di.conversation.ConversationFactory(component.localContactServiceProvider, component.contactRepositoryProvider)),
                callController, component.voiceStatusServiceProvider, contactResolver, chatForwardingHandlerProvider, messagingAvailability,
                dialerStateResolver, phoneNumberTransformer, dialerHandler,
                (Provider) new app.ui.common.AlertDialogHelperProvider((Provider) activityProvider), xmppComponent.conversationServiceProvider,
                component.snackbarServiceProvider, component.settingsStoreProvider, xmppComponent.deviceSettingsServiceProvider));
        // presenter is the cached instance; this wrapper adds contextHolder, and the fragment
        // reads its presenter through it.
        this.presenterProvider = (Provider) new ProvidedFactory(contextHolder, presenter);
        // What the rows' actions do: calls, dialling, voicemail, message details and adding a user
        // back to the conversation.
        this.chatActionHandlerProvider = DoubleCheck.provider((Provider) new ChatModelFactory(
                callController,
                () -> new app.directory2.DirectoryChatLauncher(component.xmppServiceConnectionProvider.get(), component.conversationRepositoryProvider.get(),
                        component.analyticsProvider.get(), navigationServiceProvider.get(), component.loggerProvider.get(), component.conversationContextRepositoryProvider.get(),
                        new app.chat.muc.EphemeralJidFactory(xmppComponent.connectionProvider.get(), component.uuidProviderProvider.get())),
                dialerHandler,
                component.eventBus,
                () -> new app.call.context.VoicemailPresenter(navigationServiceProvider.get(), component.voiceStatusServiceProvider.get(),
                        component.callDialerProvider.get(), component.toastNotifierProvider.get(),
                        new app.ui.common.ProgressDialogController(activityProvider.get()), component.voiceCurrentCallListProvider.get(),
                        component.signalingCoreManagerProvider.get(), component.loggerProvider.get()),
                component.analyticsProvider, xmppComponent.conversationServiceProvider, component.loggerProvider));
        // SpannableHelper is passed as a constructor reference, so each get() on it yields a new
        // helper; the span context also gets the row action handler provider.
        this.chatSpanContextProvider = (Provider) new ScreenFactory((Provider) activityProvider, component.resourcesProvider,
                app.di.factory.SpannableHelper::new, chatActionHandlerProvider);
    }

    // Meant to run once the constructor has finished, since every field it reads is set there.
    @Override
    public void inject(ConversationFragment fragment) {
        // Resolved once and reused below for resources, the popup, the clipboard and the system
        // message factory.
        FragmentActivity activity = activityProvider.get();
        // One resolver shared by the voicemail, expired and system message view holder factories.
        ColorResolver colorResolver = new ColorResolver(activity.getResources());
        fragment.vinaPopupWindowFactory = new ItemPopup(activity);
        fragment.presenter = presenterProvider.get();
        fragment.analytics = component.analyticsProvider.get();
        fragment.avatarLoader = component.avatarLoaderProvider.get();
        // A new settings factory over the settings store on each injection; its result is cast to
        // SettingsManager, which throws ClassCastException if the returned object is of another
        // type.
        fragment.featureFlags = (SettingsManager) new app.settings.SettingsServiceFactory(component.settingsStoreProvider).get();
        fragment.connectionStateSource = component.connectionStateSourceProvider.get();
        fragment.broadcastManager = component.engageBroadcastManagerProvider.get();
        // Android's CLIPBOARD_SERVICE returns a ClipboardManager, which the cast relies on.
        fragment.clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        fragment.logger = component.loggerProvider.get();
        // The same cached queue the presenter was given, so both sides queue receipts on one
        // object.
        fragment.receiptQueue = receiptQueueProvider.get();
        fragment.xmppServiceConnection = component.xmppServiceConnectionProvider.get();
        // A new linkifier on each injection, but it uses the navigator cached for this component.
        fragment.phoneLinkifier = new PhoneLinkifier(navigationServiceProvider.get(), new PhoneLinks(), new LinkMovementHolder(), new SpannableHelper(), component.settingsStoreProvider.get());
        // A fresh store per injection, so ribbon state is not carried between fragments injected
        // by this component.
        fragment.ribbonStateStore = new RibbonStateStore();
        fragment.snackbarHelper = component.snackbarHelperProvider.get();
        fragment.snackbarService = component.snackbarServiceProvider.get();
        // Gets the handler provider rather than an instance, so the handler is resolved when the
        // factory asks for it.
        fragment.incomingVoicemailViewHolderFactory = new IncomingVoicemailViewHolderFactory(component.avatarLoaderProvider.get(), colorResolver, chatActionHandlerProvider);
        fragment.systemExpiredMessageViewHolderFactory = new SystemExpiredMessageViewHolderFactory(colorResolver);
        fragment.systemMessageViewHolderFactory = new SystemMessageViewHolderFactory(colorResolver, activity, chatActionHandlerProvider);
        fragment.newMessageBarViewHolderFactory = new NewMessageBarViewHolderFactory();
        // The span context reaches this factory through ProviderHolder, which keeps its provider
        // instead of a resolved value.
        fragment.tapToAddUserViewHolderFactory = new TapToAddUserViewHolderFactory(new ProviderHolder(chatSpanContextProvider));
        fragment.noOtherParticipantsViewHolderFactory = new NoOtherParticipantsViewHolderFactory();
    }
}

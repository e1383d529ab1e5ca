/*
 * Wires the inbox screen for one fragment: the constructor lays out the providers, and inject()
 * reads from them to fill the fragment's fields, building new row factories through rowFactories()
 * each time. Providers wrapped in DoubleCheck create their object on the first get() and return
 * that object afterwards. That makes the list presenter, the missed-call list, the contact cache,
 * the UI helper, the action bar and the three small stores shared by everything in this component.
 * Plain lambdas build a new object on every get().
 */
package app.ui.inbox;

import android.content.res.Resources;

import app.call.AppComponent2;
import app.chat.ChatInfoListBuilder;
import app.chat.data.ConversationMessageRepository;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.chat.info.ResourceProvider2;
import app.chat.info2.ChatInfoResources;
import app.chat.conversations.ConversationListCursorSource;
import app.chat.multiselect.ConversationMessagesRepository;
import app.chat.multiselect.MessagesInConversationUseCase;
import app.chat.multiselect.MultiSelectCabController;
import app.connection.DaggerXmppComponent;
import app.contact.cache.ContactCache;
import app.conversation.list.ConversationListStateSource;
import app.conversation.list.ConversationListUtil;
import app.conversation.list.ConversationRepository;
import app.conversation.list.InboxSelectionSync;
import app.conversation.list.ListPresenterProvider;
import app.conversation.list.MissedDeclinedCallsList;
import app.conversation.list.PriorityComparator;
import app.datetime.ContextProvider;
import app.datetime.RelativeDateFormatter;
import app.di.conversation.CallLogSearchContext;
import app.directory.subheader.SubheaderStateStore;
import app.directory3.DirectorySelection;
import app.inbox.ContactDependencies;
import app.inbox.ConversationRepositories;
import app.inbox.ConversationTitleStatusRepository;
import app.inbox.ConversationUiHelper;
import app.inbox.InboxDependencies;
import app.inbox.InboxFragment;
import app.inbox.InboxPresenter;
import app.inbox.InboxRowFactory;
import app.inbox.ListScreenFactory;
import app.inbox.LocalContactDependencies;
import app.inbox.MainScreenFactory;
import app.inbox.MissedCallsFilter;
import app.inbox.SyncTaskFactory;
import app.inbox.action.ActionItemFactory;
import app.inbox.action.ConversationSelector;
import app.inbox.filter.list.FilterInfoDependencies;
import app.inbox.filter.list.FilterResourceProvider;
import app.phone.PhoneNumberTransformer;
import app.phone.provider.PhoneNumberRepository;
import app.receipt.CumulativeStatusCalculator;
import app.receipt.ReceiptQueue;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import app.settings.SettingsStore;
import app.ui.recentduration.RecentDurationSettings;
import app.util.FragmentHelper;
import b.a.a.d.devicesettings.DeviceSettingsHolder;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The inbox list's graph (XmppComponent.inboxComponent): the presenter over the conversation list
 * query, the row factory and the stores the fragment reads, built on the connection graph and the
 * application graph it was created from.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class InboxComponentImpl implements InboxComponent {
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final FragmentModule fragmentModule;
    public final app.inbox.InboxFragmentLauncher inboxModule;
    public final Provider<Resources> resourcesProvider;
    public final Provider<MissedDeclinedCallsList> missedDeclinedCallsListProvider;
    public final Provider<ContactCache> contactCacheProvider;
    public final Provider<ConversationUiHelper> conversationUiHelperProvider;
    public final Provider<MissedCallsFilter> missedCallsFilterProvider;
    public final Provider<ReceiptQueue> receiptQueueProvider;
    public final Provider<PhoneNumberTransformer> phoneNumberTransformerProvider;
    public final Provider<InboxRowFactory> inboxRowFactoryProvider;
    public final Provider<InboxDependencies> inboxDependenciesProvider;
    public final Provider<InboxSelectionSync> inboxSelectionSyncProvider;
    public final Provider<InboxPresenter> presenterProvider;
    public final Provider<DirectorySelection> directorySelectionProvider;
    public final Provider<ConversationSelector> conversationSelectorProvider;
    public final Provider<SubheaderStateStore> subheaderStateStoreProvider;
    /** One contextual action bar for the screen: the presenter, the row actions and the rows' long clicks share it. */
    public final Provider<MultiSelectCabController> multiSelectCabProvider;

    public InboxComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, app.inbox.InboxFragmentLauncher inboxModule) {
        this.component = xmppComponent.appComponent;
        this.xmppComponent = xmppComponent;
        this.fragmentModule = fragmentModule;
        this.inboxModule = inboxModule;
        // Aliases the application graph's resources provider; the UI helper, the chat info
        // resources, the filter resources and the color resolver all read it.
        this.resourcesProvider = component.resourcesProvider;
        // One list for the component: the missed-call filter, the row factory and the
        // PriorityComparator all read the same instance.
        this.missedDeclinedCallsListProvider = DoubleCheck.provider(MissedDeclinedCallsList::new);
        // Built on the first get(); the conversation list's repository, the message repository and
        // the action rows' screen factory share this cache.
        this.contactCacheProvider = DoubleCheck.provider(() -> new ContactCache(component.contactRepositoryProvider.get(),
                component.loggerProvider.get(), component.contentChangeNotifierProvider.get(),
                component.xmppConnectionComponentServiceProvider.get()));
        // Memoized because nearly every row, action and dependency object here takes it; both
        // resource arguments come from the same resources provider.
        this.conversationUiHelperProvider = DoubleCheck.provider(() -> new ConversationUiHelper(component.avatarUriUtilsProvider.get(),
                new ResourceProvider2(resourcesProvider.get()), resourcesProvider.get(), component.uriUtilsProvider.get(),
                component.contextProvider.get(), component.terminologyMapperProvider.get()));
        // The list presenter and the main screen factory both receive this provider, so they
        // filter through one MissedCallsFilter over the shared missed-call list.
        this.missedCallsFilterProvider = DoubleCheck.provider(() -> new MissedCallsFilter(missedDeclinedCallsListProvider.get(),
                component.directoryStringsProvider.get()));
        // Shared by the sync task factory and the presenter, which therefore queue receipts into
        // one ReceiptQueue.
        this.receiptQueueProvider = DoubleCheck.provider(() -> new ReceiptQueue(component.xmppServiceConnectionProvider.get()));
        // Memoized so the action items and the fragment's dialerStore, set in inject(), use one
        // transformer over one PhoneNumberRepository.
        this.phoneNumberTransformerProvider = DoubleCheck.provider(() -> new PhoneNumberTransformer(
                new PhoneNumberRepository(component.contentChangeNotifierProvider.get(), component.databaseHelperProvider.get())));
        // Not memoized: each get() builds a new formatter with the clock, context, time-change
        // receiver and strings current at that moment.
        Provider<RelativeDateFormatter> relativeDateFormatterProvider = () -> new RelativeDateFormatter(
                component.clockProviderProvider.get(), new ContextProvider(component.contextProvider.get()),
                component.timeChangeReceiverProvider.get(), component.stringResourcesProvider.get());
        // Also not memoized; each action item factory gets the shared transformer and UI helper
        // but a new CallLogSearchContext.
        Provider<ActionItemFactory> actionItemFactoryProvider = () -> new ActionItemFactory(phoneNumberTransformerProvider.get(),
                component.contactRepositoryProvider.get(),
                new CallLogSearchContext(component.localContactServiceProvider.get(), component.contactRepositoryProvider.get()),
                conversationUiHelperProvider.get());
        // ListScreenFactory takes the memoized providers as values, so those fields have to be
        // assigned above this line; its own result is not memoized here.
        this.inboxRowFactoryProvider = new ListScreenFactory(component.localContactServiceProvider, relativeDateFormatterProvider,
                conversationUiHelperProvider,
                () -> new ContactDependencies(component.localContactServiceProvider.get(), component.contactRepositoryProvider.get(), conversationUiHelperProvider.get()),
                () -> new LocalContactDependencies(component.localContactServiceProvider.get(), conversationUiHelperProvider.get()),
                xmppComponent.selectionTrackerProvider, component.contactRepositoryProvider, xmppComponent.multiSelectCalculatorProvider,
                actionItemFactoryProvider, missedDeclinedCallsListProvider, component.conversationRepositoryProvider);
        // Each request for a ChatInfoListBuilder builds a new builder around the shared UI helper.
        this.inboxDependenciesProvider = new SyncTaskFactory(conversationUiHelperProvider, inboxRowFactoryProvider, receiptQueueProvider,
                () -> new ChatInfoListBuilder(conversationUiHelperProvider.get(), component.directoryStringsProvider.get(),
                        new ChatInfoResources(resourcesProvider.get())));
        // Every get() assembles a new state source with its own repository, cursor source and
        // comparator; two of them share only the missed-call list, the contact cache and whatever
        // the application graph's providers reuse.
        Provider<ConversationListStateSource> stateSourceProvider = () -> new ConversationListStateSource(
                new ConversationRepository(
                        new ConversationListCursorSource(new ConversationListUtil(), component.databaseHelperProvider.get(),
                                component.localContactServiceProvider.get()),
                        component.localContactServiceProvider.get(),
                        new PriorityComparator(missedDeclinedCallsListProvider.get(), component.settingsStoreProvider.get()),
                        component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(),
                        component.contactRepositoryProvider.get(), contactCacheProvider.get()),
                new ConversationRepositories(
                        new ConversationTitleStatusRepository(component.databaseHelperProvider.get(),
                                component.contentChangeNotifierProvider.get(), component.loggerProvider.get()),
                        component.localContactServiceProvider.get()));
        // The raw cast stores the memoized ListPresenterProvider under the InboxSelectionSync
        // type; because generics are erased, the cast checks nothing when get() runs.
        this.inboxSelectionSyncProvider = (Provider) DoubleCheck.provider(new ListPresenterProvider(stateSourceProvider,
                component.clockProviderProvider,
                () -> new ConversationMessageRepository(component.databaseHelperProvider.get(), component.localContactServiceProvider.get(),
                        component.readReceiptRepositoryProvider.get(), component.contentChangeNotifierProvider.get(),
                        component.contactRepositoryProvider.get(), contactCacheProvider.get()),
                CumulativeStatusCalculator::new, xmppComponent.recentDurationTimerProvider, xmppComponent.selectionTrackerProvider,
                missedCallsFilterProvider, xmppComponent.integerSubjectHolderProvider));
        // Assigned before the presenter because MainScreenFactory receives this provider as a
        // value; the first get() from any of its users builds the controller.
        this.multiSelectCabProvider = DoubleCheck.provider(() -> new MultiSelectCabController(xmppComponent.multiSelectPresenterProvider.get(),
                component.settingsStoreProvider.get(), component.snackbarServiceProvider.get(), component.loggerProvider.get()));
        // Every provider field passed in here must already be set, which is why this assignment
        // follows the dependencies, selection sync, missed-call filter and action bar providers;
        // the child fragment manager is read only when the FragmentHelper lambda runs.
        this.presenterProvider = DoubleCheck.provider(new MainScreenFactory(new app.inbox.PrimaryProviderFactory(inboxModule), inboxSelectionSyncProvider,
                inboxDependenciesProvider, component.eventBus, xmppComponent.selectionTrackerProvider,
                xmppComponent.multiSelectEventBusProvider,
                multiSelectCabProvider,
                conversationUiHelperProvider, receiptQueueProvider,
                () -> new MessagesInConversationUseCase(new ConversationMessagesRepository(component.databaseHelperProvider.get())),
                component.connectionStateSourceProvider, component.loggerProvider,
                () -> new FragmentHelper(fragmentModule.fragment.getChildFragmentManager()),
                xmppComponent.multiSelectResourcesProvider, xmppComponent.selectedItemListProvider, missedCallsFilterProvider,
                xmppComponent.integerSubjectHolderProvider));
        // The three stores below are memoized so inject() and rowFactories() see the same
        // instances; this selection feeds the fragment's filterStore, the action profile and the
        // action rows.
        this.directorySelectionProvider = DoubleCheck.provider(DirectorySelection::new);
        // Also the fragment's selectedDurationStore and an input of the action profile.
        this.conversationSelectorProvider = DoubleCheck.provider(ConversationSelector::new);
        // Shared by the fragment's readStatusStore, each device settings service and the subheader
        // action handler.
        this.subheaderStateStoreProvider = DoubleCheck.provider(SubheaderStateStore::new);
    }

    @Override
    public void inject(InboxFragment fragment) {
        // Fetched once and passed to every settings-based helper built for this injection.
        SettingsStore settings = component.settingsStoreProvider.get();
        fragment.listPresenter = component.avatarLoaderProvider.get();
        // rowFactories() runs on each injection, so each call gets a new adapter with new row
        // factories, while the memoized providers behind them stay the same.
        fragment.adapter = new HeaderListAdapter(rowFactories());
        // Memoized, so a second injection receives the same presenter as the first.
        fragment.viewModel = presenterProvider.get();
        fragment.logger = component.loggerProvider.get();
        fragment.configRepository = settings;
        // A new wrapper over the same settings store on every injection, like the filter,
        // feature-flag, profile and dialer-state helpers below.
        fragment.durationRepository = new RecentDurationSettings(settings);
        fragment.selectionStore = xmppComponent.multiSelectEventBusProvider.get();
        fragment.filterStore = directorySelectionProvider.get();
        fragment.selectedDurationStore = conversationSelectorProvider.get();
        fragment.searchStore = component.voiceStatusServiceProvider.get();
        fragment.filterRepository = new FilterInfoDependencies(settings, new FilterResourceProvider(resourcesProvider.get()));
        fragment.settingsRepository = component.connectionStateSourceProvider.get();
        fragment.scrollHelper = xmppComponent.ribbonStateStoreProvider.get();
        fragment.readStatusStore = subheaderStateStoreProvider.get();
        fragment.featureFlags = new MessagingAvailability(settings, component.localContactServiceProvider.get(),
                component.preferenceHelperProvider.get());
        fragment.profileRepository = new DeviceSettingsHolder(settings);
        fragment.userRepository = new DialerStateResolver(settings, component.localContactServiceProvider.get(),
                component.preferenceHelperProvider.get());
        // The same transformer the action items use, since the provider is memoized.
        fragment.dialerStore = phoneNumberTransformerProvider.get();
    }

    /**
     * The inbox's row factories (HeaderListAdapter): the conversation rows with their action rows, the search bar
     * with the filter ribbon, and the section subheaders. Their taps go to the inbox's action handlers.
     */
    public Object[] rowFactories() {
        // requireActivity() runs at each get() and throws IllegalStateException while the fragment
        // is not attached, so these providers may only be asked from an attached fragment.
        Provider<android.app.Activity> activity = () -> fragmentModule.fragment.requireActivity();
        // A new NavigationService per get(), over the activity at that moment and the app event
        // bus.
        Provider<app.chat.info.NavigationService> navigation = () -> new app.chat.info.NavigationService(activity.get(),
                component.eventBus.get());
        // Each get() builds a new service; the settings repositories and the service itself
        // receive the same memoized subheader store.
        Provider<b.a.a.d.devicesettings.DeviceSettingsService> deviceSettings = () -> new b.a.a.d.devicesettings.DeviceSettingsService(
                xmppComponent.connectionProvider.get(),
                new app.devicesettings.SettingsRepositories(component.settingsStoreProvider.get(), subheaderStateStoreProvider.get()),
                component.settingsStoreProvider.get(), subheaderStateStoreProvider.get(), component.loggerProvider.get());
        // The action profile's DoubleCheck is created inside this method, so the profile is built
        // once per rowFactories() call, not once per component; the raw casts hand the providers
        // over under the parameter types the factories expect.
        Provider<app.chat.info.ActionHandler<app.inbox.InboxAction>> handler = (Provider) new app.inbox.InboxActionHandlerFactory(inboxModule, (Provider) DoubleCheck.provider(new app.inbox.ProfileFactory(
                component.analyticsProvider, component.settingsStoreProvider, directorySelectionProvider, multiSelectCabProvider,
                conversationUiHelperProvider, xmppComponent.selectionTrackerProvider, (Provider) new app.inbox.CoreConfigFactory(inboxModule),
                xmppComponent.selectedItemListProvider, conversationSelectorProvider, component.xmppServiceConnectionProvider,
                navigation, xmppComponent.recentDurationTimerProvider, deviceSettings, (Provider) activity)));
        // A new ColorResolver per get(); the dialog, network and action-row factories share only
        // this provider.
        Provider<app.chat.info.ColorResolver> colors = () -> new app.chat.info.ColorResolver(resourcesProvider.get());
        // Each get() builds a dialer handler whose holder and binder receive the same activity
        // provider.
        Provider<app.dialer.DialerHandler> dialer = () -> new app.dialer.DialerHandler(new app.dialer.DialerFactories(
                new app.dialer.ContextAndModelHolder((Provider) activity, component.loggerProvider),
                new app.dialer.ContextAndModelBinder((Provider) activity, component.loggerProvider), component.preferenceHelperProvider.get()),
                component.loggerProvider.get());
        // The chat navigator and the progress dialog are built per request from the current
        // activity.
        Provider<app.call.context.VoicemailPresenter> voicemailPresenter = new app.call.context.OrchestratorProvider(
                () -> new app.chat.info.ChatNavigator(activity.get(), component.eventBus.get()), component.voiceStatusServiceProvider,
                component.callDialerProvider, component.toastNotifierProvider,
                () -> new app.ui.common.ProgressDialogController(activity.get()),
                component.voiceCurrentCallListProvider, component.signalingCoreManagerProvider, component.loggerProvider);
        // The coverage client lambda creates a new AppComponentImpl over the connection graph on
        // each get() and asks the static coverageClient for the client.
        Provider<app.inbox.action.ViewHolderFactoryHolder> actionRows = new app.inbox.action.ScreenWrapperProvider(
                new app.inbox.action.ViewControllerFactoryProvider(colors, new app.inbox.action.ScreenFactoryProvider(
                        () -> app.injection.AppComponentImpl.coverageClient(new app.injection.AppComponentImpl(xmppComponent)),
                        component.contactRepositoryProvider, contactCacheProvider, (Provider) navigation,
                        xmppComponent.selectedItemListProvider, directorySelectionProvider, dialer,
                        component.analyticsProvider, voicemailPresenter, component.snackbarServiceProvider),
                        () -> new app.util.ItemPopup(component.contextProvider.get())));
        // The DialogFactory and the ViewFactory act through one handler provider; the
        // NetworkFactory sends subheader taps to a new SubheaderActionHandler per get(), over the
        // shared subheader store and a new device settings service.
        return new Object[] {
                new app.chat.info.DialogFactory(handler, component.uriUtilsProvider, colors, multiSelectCabProvider, activity,
                        component.analyticsProvider, xmppComponent.selectedItemListProvider, actionRows),
                new app.chat.info.ViewFactory(handler),
                new app.chat.info.NetworkFactory(colors, (Provider) new app.inbox.SubheaderActionHandlerFactory(inboxModule,
                        () -> new app.directory.subheader.SubheaderActionHandler(subheaderStateStoreProvider.get(), deviceSettings.get(),
                                component.analyticsProvider.get())))
        };
    }
}

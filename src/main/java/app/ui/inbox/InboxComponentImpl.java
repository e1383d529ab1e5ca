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
    public final InboxModule inboxModule;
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

    public InboxComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, InboxModule inboxModule) {
        this.component = xmppComponent.appComponent;
        this.xmppComponent = xmppComponent;
        this.fragmentModule = fragmentModule;
        this.inboxModule = inboxModule;
        this.resourcesProvider = component.resourcesProvider;
        this.missedDeclinedCallsListProvider = DoubleCheck.provider(MissedDeclinedCallsList::new);
        this.contactCacheProvider = DoubleCheck.provider(() -> new ContactCache(component.contactRepositoryProvider.get(),
                component.loggerProvider.get(), component.contentChangeNotifierProvider.get(),
                component.xmppConnectionComponentServiceProvider.get()));
        this.conversationUiHelperProvider = DoubleCheck.provider(() -> new ConversationUiHelper(component.avatarUriUtilsProvider.get(),
                new ResourceProvider2(resourcesProvider.get()), resourcesProvider.get(), component.uriUtilsProvider.get(),
                component.contextProvider.get(), component.terminologyMapperProvider.get()));
        this.missedCallsFilterProvider = DoubleCheck.provider(() -> new MissedCallsFilter(missedDeclinedCallsListProvider.get(),
                component.networkMonitor.get()));
        this.receiptQueueProvider = DoubleCheck.provider(() -> new ReceiptQueue(component.xmppServiceConnectionProvider.get()));
        this.phoneNumberTransformerProvider = DoubleCheck.provider(() -> new PhoneNumberTransformer(
                new PhoneNumberRepository(component.contentChangeNotifierProvider.get(), component.databaseHelperProvider.get())));
        Provider<RelativeDateFormatter> relativeDateFormatterProvider = () -> new RelativeDateFormatter(
                component.clockProviderProvider.get(), new ContextProvider(component.contextProvider.get()),
                component.timeChangeReceiverProvider.get(), component.stringResourcesProvider.get());
        Provider<ActionItemFactory> actionItemFactoryProvider = () -> new ActionItemFactory(phoneNumberTransformerProvider.get(),
                component.contactRepositoryProvider.get(),
                new CallLogSearchContext(component.localContactServiceProvider.get(), component.contactRepositoryProvider.get()),
                conversationUiHelperProvider.get());
        this.inboxRowFactoryProvider = new ListScreenFactory(component.localContactServiceProvider, relativeDateFormatterProvider,
                conversationUiHelperProvider,
                () -> new ContactDependencies(component.localContactServiceProvider.get(), component.contactRepositoryProvider.get(), conversationUiHelperProvider.get()),
                () -> new LocalContactDependencies(component.localContactServiceProvider.get(), conversationUiHelperProvider.get()),
                xmppComponent.selectionTrackerProvider, component.contactRepositoryProvider, xmppComponent.multiSelectCalculatorProvider,
                actionItemFactoryProvider, missedDeclinedCallsListProvider, component.conversationRepositoryProvider);
        this.inboxDependenciesProvider = new SyncTaskFactory(conversationUiHelperProvider, inboxRowFactoryProvider, receiptQueueProvider,
                () -> new ChatInfoListBuilder(conversationUiHelperProvider.get(), component.networkMonitor.get(),
                        new ChatInfoResources(resourcesProvider.get())));
        Provider<ConversationListStateSource> stateSourceProvider = () -> new ConversationListStateSource(
                new ConversationRepository(
                        new ConversationListCursorSource(new ConversationListUtil(), component.databaseHelperProvider.get(),
                                component.localContactServiceProvider.get()),
                        component.localContactServiceProvider.get(),
                        new PriorityComparator(missedDeclinedCallsListProvider.get(), component.accountProvider4.get()),
                        component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(),
                        component.contactRepositoryProvider.get(), contactCacheProvider.get()),
                new ConversationRepositories(
                        new ConversationTitleStatusRepository(component.databaseHelperProvider.get(),
                                component.contentChangeNotifierProvider.get(), component.loggerProvider.get()),
                        component.localContactServiceProvider.get()));
        this.inboxSelectionSyncProvider = (Provider) DoubleCheck.provider(new ListPresenterProvider(stateSourceProvider,
                component.clockProviderProvider,
                () -> new ConversationMessageRepository(component.databaseHelperProvider.get(), component.localContactServiceProvider.get(),
                        component.readReceiptRepositoryProvider.get(), component.contentChangeNotifierProvider.get(),
                        component.contactRepositoryProvider.get(), contactCacheProvider.get()),
                CumulativeStatusCalculator::new, xmppComponent.recentDurationTimerProvider, xmppComponent.selectionTrackerProvider,
                missedCallsFilterProvider, xmppComponent.integerSubjectHolderProvider));
        this.presenterProvider = DoubleCheck.provider(new MainScreenFactory(inboxModule::getArguments, inboxSelectionSyncProvider,
                inboxDependenciesProvider, component.eventBus, xmppComponent.selectionTrackerProvider,
                xmppComponent.multiSelectEventBusProvider,
                () -> new MultiSelectCabController(xmppComponent.multiSelectPresenterProvider.get(), component.accountProvider4.get(),
                        component.snackbarServiceProvider.get(), component.loggerProvider.get()),
                conversationUiHelperProvider, receiptQueueProvider,
                () -> new MessagesInConversationUseCase(new ConversationMessagesRepository(component.databaseHelperProvider.get())),
                component.connectionStateSourceProvider, component.loggerProvider,
                () -> new FragmentHelper(fragmentModule.fragment.getChildFragmentManager()),
                xmppComponent.multiSelectResourcesProvider, xmppComponent.selectedItemListProvider, missedCallsFilterProvider,
                xmppComponent.integerSubjectHolderProvider));
        this.directorySelectionProvider = DoubleCheck.provider(DirectorySelection::new);
        this.conversationSelectorProvider = DoubleCheck.provider(ConversationSelector::new);
        this.subheaderStateStoreProvider = DoubleCheck.provider(SubheaderStateStore::new);
    }

    @Override
    public void inject(InboxFragment fragment) {
        SettingsStore settings = component.accountProvider4.get();
        fragment.listPresenter = component.avatarLoaderProvider.get();
        fragment.adapter = new HeaderListAdapter();
        fragment.viewModel = presenterProvider.get();
        fragment.logger = component.loggerProvider.get();
        fragment.configRepository = settings;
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
        fragment.dialerStore = phoneNumberTransformerProvider.get();
    }
}

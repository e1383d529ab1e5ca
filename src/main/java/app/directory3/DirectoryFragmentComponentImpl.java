package app.directory3;

import android.content.res.Resources;

import app.call.AppComponent2;
import app.chat.ChatInfoListBuilder;
import app.chat.conversations.ConversationListCursorSource;
import app.chat.info.FragmentModule;
import app.chat.info.HeaderListAdapter;
import app.chat.info.ResourceProvider2;
import app.chat.info2.ChatInfoResources;
import app.chat.info2.ChatRequestFactory;
import app.chat.info2.ComponentFactory;
import app.connection.DaggerXmppComponent;
import app.contact.cache.ContactCache;
import app.conversation.list.ConversationListUtil;
import app.conversation.list.ConversationRepository;
import app.conversation.list.MissedDeclinedCallsList;
import app.conversation.list.PriorityComparator;
import app.di.conversation.CallLogSearchContext;
import app.di.conversation.RosterSearchCombiner;
import app.inbox.ConversationUiHelper;
import app.inbox.MissedCallsFilter;
import app.phone.PhoneNumberTransformer;
import app.phone.provider.PhoneNumberRepository;
import app.settings.DialerStateResolver;
import app.settings.MessagingAvailability;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * The directory list's graph (XmppComponent.createViewHolder): the list presenter for the arguments
 * the fragment was opened with, over the connection graph and the application graph it was
 * created from.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DirectoryFragmentComponentImpl {
    public final AppComponent2 component;
    public final DaggerXmppComponent xmppComponent;
    public final FragmentModule fragmentModule;
    public final DirectoryArgumentsWrapper argumentsWrapper;
    public final Provider<DirectoryPresenter> presenterProvider;

    public DirectoryFragmentComponentImpl(DaggerXmppComponent xmppComponent, FragmentModule fragmentModule, DirectoryArgumentsWrapper argumentsWrapper) {
        this.xmppComponent = xmppComponent;
        this.component = xmppComponent.appComponent;
        this.fragmentModule = fragmentModule;
        this.argumentsWrapper = argumentsWrapper;
        Provider<Resources> resources = component.resourcesProvider;
        Provider<MissedDeclinedCallsList> missedCalls = DoubleCheck.provider(MissedDeclinedCallsList::new);
        Provider<ChatInfoResources> chatInfoResources = () -> new ChatInfoResources(resources.get());
        Provider<PhoneNumberTransformer> phoneNumberTransformer = DoubleCheck.provider(() -> new PhoneNumberTransformer(
                new PhoneNumberRepository(component.contentChangeNotifierProvider.get(), component.databaseHelperProvider.get())));
        Provider<RosterItemMapper> rosterItemMapper = () -> new RosterItemMapper(component.avatarUriUtilsProvider.get(),
                component.networkMonitor.get(), new app.directory.patient.AgeTextFormatter(resources.get()),
                component.uriUtilsProvider.get(), xmppComponent.selectionStateProvider.get());
        ComponentFactory participantRows = new ComponentFactory(component.avatarUriUtilsProvider, chatInfoResources,
                new app.di.autofactory.DirectoryActionMapperProvider(component.networkMonitor), component.lastVisibleConversationHolderProvider, app.directory.roster.model.DirectoryTypeMapper::new,
                xmppComponent.selectionStateProvider, phoneNumberTransformer, app.apps.AppIconResolver::new,
                xmppComponent.placementItemsMapProvider);
        Provider<RosterSearchCombiner> participants = () -> new RosterSearchCombiner(new app.roster.search.RosterSearchRepository(
                component.conversationRepositoryProvider.get(),
                new app.roster.search.ServiceHolder(component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get()),
                new app.roster.search2.SearchDependencies(new app.policy.ContextHolder(component.contextProvider.get())),
                new app.roster.search.RosterSearchRepository2(component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(),
                        component.localContactServiceProvider.get(), component.lastVisibleConversationHolderProvider.get()),
                new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), xmppComponent.connectionProvider.get()),
                component.localContactServiceProvider.get(), new app.alert.service.CareTeamRepository(component.databaseHelperProvider.get())),
                component.conversationRepositoryProvider.get(),
                new CallLogSearchContext(component.localContactServiceProvider.get(), component.contactRepositoryProvider.get()));
        Provider<InboxDependencies> inboxDependencies = new app.directory3.ComponentFactory(DirectorySelection::new,
                component.localContactServiceProvider, () -> participantRows, ChatRequestFactory::new, participants,
                component.connectionStateSourceProvider, component.voiceStatusServiceProvider, phoneNumberTransformer,
                () -> new MessagingAvailability(component.accountProvider4.get(), component.localContactServiceProvider.get(), component.preferenceHelperProvider.get()),
                () -> new DialerStateResolver(component.accountProvider4.get(), component.localContactServiceProvider.get(), component.preferenceHelperProvider.get()),
                component.conversationRepositoryProvider, xmppComponent.selectionStateProvider, component.accountProvider4);
        Provider<ConversationRepository> conversations = () -> new ConversationRepository(
                new ConversationListCursorSource(new ConversationListUtil(), component.databaseHelperProvider.get(),
                        component.localContactServiceProvider.get()),
                component.localContactServiceProvider.get(),
                new PriorityComparator(missedCalls.get(), component.accountProvider4.get()),
                component.databaseHelperProvider.get(), component.contentChangeNotifierProvider.get(),
                component.contactRepositoryProvider.get(),
                new ContactCache(component.contactRepositoryProvider.get(), component.loggerProvider.get(),
                        component.contentChangeNotifierProvider.get(), component.xmppConnectionComponentServiceProvider.get()));
        Provider<ChatInfoListBuilder> sections = () -> new ChatInfoListBuilder(new ConversationUiHelper(component.avatarUriUtilsProvider.get(),
                new ResourceProvider2(resources.get()), resources.get(), component.uriUtilsProvider.get(),
                component.contextProvider.get(), component.terminologyMapperProvider.get()),
                component.networkMonitor.get(), chatInfoResources.get());
        this.presenterProvider = new DirectoryPresenterFactory(component.connectionStateSourceProvider,
                new DirectoryArgumentsProvider(argumentsWrapper), component.networkMonitor, component.loggerProvider,
                new app.roster.search5.SyncServiceFactory(xmppComponent.connectionProvider,
                        new app.roster.search.iq.SyncHelperFactory(xmppComponent.connectionProvider)),
                rosterItemMapper, inboxDependencies, conversations, component.accountProvider4, xmppComponent.subheaderStateStoreProvider,
                sections, () -> new MissedCallsFilter(missedCalls.get(), component.networkMonitor.get()),
                component.performanceMonitorProvider);
    }

    public void inject(DirectoryFragment fragment) {
        fragment.adapter = new HeaderListAdapter();
        fragment.scrollPaginator = component.avatarLoaderProvider.get();
        fragment.logger = component.loggerProvider.get();
        fragment.presenter = presenterProvider.get();
        fragment.ribbonStateStore = xmppComponent.ribbonStateStoreProvider.get();
    }
}

/*
 * Assembles, as providers, what the patient workspace graphs read, built once per instance from
 * the app and XMPP components. Shared resources feed a section builder, which the details and apps
 * sources use together with one alert info provider and one patient service provider. The roster
 * and inbox chains are built the same way. DoubleCheck memoizes a few providers (the UI helper,
 * roster dependencies, missed calls, contact cache, phone numbers and event history), so
 * everything built from this instance shares them. The others create a new object on each get().
 */
package app.patient.workspace;

import android.content.res.Resources;

import app.apps.ChatInfoAppsSource;
import app.call.AppComponent2;
import app.chat.ChatInfoListBuilder;
import app.chat.conversations.ConversationListCursorSource;
import app.chat.data.ConversationMessageRepository;
import app.chat.info.ResourceProvider2;
import app.chat.info2.AlertInfoRepository;
import app.chat.info2.ChatCreatorFactory;
import app.chat.info2.ChatInfoResources;
import app.chat.info2.ChatInfoSource;
import app.chat.info2.StateFactory;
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
import app.di.autofactory.DirectoryActionMapper;
import app.di.conversation.CallLogSearchContext;
import app.directory3.DirectorySelection;
import app.directory3.PatientRosterSearcherFactory;
import app.directory3.RosterItemMapper;
import app.inbox.ContactDependencies;
import app.inbox.ConversationRepositories;
import app.inbox.ConversationTitleStatusRepository;
import app.inbox.ConversationUiHelper;
import app.inbox.InboxRowFactory;
import app.inbox.ListScreenFactory;
import app.inbox.LocalContactDependencies;
import app.inbox.MissedCallsFilter;
import app.inbox.action.ActionItemFactory;
import app.patient.query.PatientService;
import app.patient.query.PatientServiceFactory;
import app.phone.PhoneNumberTransformer;
import app.phone.provider.PhoneNumberRepository;
import app.receipt.CumulativeStatusCalculator;
import app.roster.search.RosterSearchRepository;
import app.search.extension.SearchContext;
import app.settings.MessagingAvailability;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * What both patient workspace graphs (the screen's and its tabs') read: the patient's details and
 * apps rows (built as the chat info screen builds them), the roster services of its header and care
 * team (RosterDependencies), and its event history (PatientInboxStream, over the inbox's
 * conversation list and row factory).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class PatientWorkspaceSources {
    public final Provider<ChatInfoResources> chatInfoResources;
    public final Provider<ChatInfoListBuilder> sections;
    public final Provider<ChatInfoSource> details;
    public final Provider<ChatInfoAppsSource> apps;
    public final Provider<RosterDependencies> rosterDependencies;
    public final Provider<PatientInboxStream> eventHistory;

    public PatientWorkspaceSources(DaggerXmppComponent xmppComponent) {
        AppComponent2 c = xmppComponent.appComponent;
        Provider<Resources> resources = c.resourcesProvider;
        // Unmemoized: each get() wraps the current Resources in a new ChatInfoResources.
        this.chatInfoResources = () -> new ChatInfoResources(resources.get());
        // Memoized, so the section builder, action items, row factory and both contact dependency
        // types share one ConversationUiHelper.
        Provider<ConversationUiHelper> uiHelper = DoubleCheck.provider(() -> new ConversationUiHelper(c.avatarUriUtilsProvider.get(),
                new ResourceProvider2(resources.get()), resources.get(), c.uriUtilsProvider.get(),
                c.contextProvider.get(), c.terminologyMapperProvider.get()));
        // A new builder on each get(), but every one uses the same memoized UI helper.
        this.sections = () -> new ChatInfoListBuilder(uiHelper.get(), c.directoryStringsProvider.get(), chatInfoResources.get());
        // This one alert info provider is handed to both the details source and the apps source.
        Provider<AlertInfoRepository> alertInfo = new StateFactory(c.databaseHelperProvider, c.contentChangeNotifierProvider);
        // Built over the XMPP service connection provider and shared by the details and apps
        // sources.
        Provider<PatientService> patients = new PatientServiceFactory(c.xmppServiceConnectionProvider);
        this.details = new ChatCreatorFactory(alertInfo, c.connectionStateSourceProvider, sections, patients,
                chatInfoResources, c.contentChangeNotifierProvider);
        // The apps source comes from the chat info component's own wiring, fed with this
        // instance's resources, sections, alert info and patients.
        this.apps = app.chat.info2.ChatInfoComponentImpl.appsSource(xmppComponent, chatInfoResources, sections, alertInfo, patients);

        // The header's and the care team's roster rows and searches.
        Provider<RosterItemMapper> rosterItemMapper = () -> new RosterItemMapper(c.avatarUriUtilsProvider.get(),
                c.directoryStringsProvider.get(), new app.directory.patient.AgeTextFormatter(resources.get()),
                c.uriUtilsProvider.get(), xmppComponent.selectionStateProvider.get());
        // Unmemoized: each get() builds a new repository graph, with its own ServiceHolder, second
        // repository, search manager and care team repository.
        Provider<RosterSearchRepository> rosterSearch = () -> new RosterSearchRepository(
                c.conversationRepositoryProvider.get(),
                new app.roster.search.ServiceHolder(c.databaseHelperProvider.get(), c.contentChangeNotifierProvider.get()),
                new app.roster.search2.SearchDependencies(new app.policy.ContextHolder(c.contextProvider.get())),
                new app.roster.search.RosterSearchRepository2(c.databaseHelperProvider.get(), c.contentChangeNotifierProvider.get(),
                        c.localContactServiceProvider.get(), c.lastVisibleConversationHolderProvider.get()),
                new app.roster.search.RosterSearchManager(new app.search.extension.empty.EmptyExtension(), xmppComponent.connectionProvider.get()),
                c.localContactServiceProvider.get(), new app.alert.service.CareTeamRepository(c.databaseHelperProvider.get()));
        // Memoized with its own memoized DirectorySelection, so the header and care team served by
        // this instance share one roster dependency set and one selection.
        this.rosterDependencies = DoubleCheck.provider(new ChatStateProvider(chatInfoResources, DoubleCheck.provider(DirectorySelection::new),
                new GreetingProvider(rosterItemMapper, () -> new DirectoryActionMapper(c.directoryStringsProvider.get())), rosterSearch,
                new PatientRosterSearcherFactory(() -> new SearchContext(xmppComponent.serviceNameProvider), xmppComponent.connectionProvider)));

        // The patient's conversations, as inbox rows.
        Provider<MissedDeclinedCallsList> missedCalls = DoubleCheck.provider(MissedDeclinedCallsList::new);
        // Memoized, so the conversation repository and the message repository below read the same
        // contact cache.
        Provider<ContactCache> contactCache = DoubleCheck.provider(() -> new ContactCache(c.contactRepositoryProvider.get(),
                c.loggerProvider.get(), c.contentChangeNotifierProvider.get(), c.xmppConnectionComponentServiceProvider.get()));
        // Memoized, so every ActionItemFactory built here shares one phone number transformer and
        // its repository.
        Provider<PhoneNumberTransformer> phoneNumbers = DoubleCheck.provider(() -> new PhoneNumberTransformer(
                new PhoneNumberRepository(c.contentChangeNotifierProvider.get(), c.databaseHelperProvider.get())));
        // Unmemoized: each get() builds a new formatter with a new context provider.
        Provider<RelativeDateFormatter> dates = () -> new RelativeDateFormatter(c.clockProviderProvider.get(),
                new ContextProvider(c.contextProvider.get()), c.timeChangeReceiverProvider.get(), c.stringResourcesProvider.get());
        Provider<ActionItemFactory> actionItems = () -> new ActionItemFactory(phoneNumbers.get(), c.contactRepositoryProvider.get(),
                new CallLogSearchContext(c.localContactServiceProvider.get(), c.contactRepositoryProvider.get()), uiHelper.get());
        // The same memoized missed calls list reaches the row factory, the priority comparator and
        // the missed calls filter, so they all see one list.
        Provider<InboxRowFactory> rows = new ListScreenFactory(c.localContactServiceProvider, dates, uiHelper,
                () -> new ContactDependencies(c.localContactServiceProvider.get(), c.contactRepositoryProvider.get(), uiHelper.get()),
                () -> new LocalContactDependencies(c.localContactServiceProvider.get(), uiHelper.get()),
                xmppComponent.selectionTrackerProvider, c.contactRepositoryProvider, xmppComponent.multiSelectCalculatorProvider,
                actionItems, missedCalls, c.conversationRepositoryProvider);
        // Unmemoized: each get() builds a new conversation repository and title status repository
        // over the shared database and notifier providers.
        Provider<ConversationListStateSource> conversationList = () -> new ConversationListStateSource(
                new ConversationRepository(
                        new ConversationListCursorSource(new ConversationListUtil(), c.databaseHelperProvider.get(),
                                c.localContactServiceProvider.get()),
                        c.localContactServiceProvider.get(),
                        new PriorityComparator(missedCalls.get(), c.settingsStoreProvider.get()),
                        c.databaseHelperProvider.get(), c.contentChangeNotifierProvider.get(),
                        c.contactRepositoryProvider.get(), contactCache.get()),
                new ConversationRepositories(
                        new ConversationTitleStatusRepository(c.databaseHelperProvider.get(),
                                c.contentChangeNotifierProvider.get(), c.loggerProvider.get()),
                        c.localContactServiceProvider.get()));
        // The raw Provider cast lets the list presenter provider be typed as a Provider of
        // InboxSelectionSync; its message repository is built per get() but uses the memoized
        // contact cache.
        Provider<InboxSelectionSync> inboxQuery = (Provider) new ListPresenterProvider(conversationList, c.clockProviderProvider,
                () -> new ConversationMessageRepository(c.databaseHelperProvider.get(), c.localContactServiceProvider.get(),
                        c.readReceiptRepositoryProvider.get(), c.contentChangeNotifierProvider.get(),
                        c.contactRepositoryProvider.get(), contactCache.get()),
                CumulativeStatusCalculator::new, xmppComponent.recentDurationTimerProvider, xmppComponent.selectionTrackerProvider,
                () -> new MissedCallsFilter(missedCalls.get(), c.directoryStringsProvider.get()), xmppComponent.integerSubjectHolderProvider);
        // Memoized, so one PatientInboxStream serves this instance; MessagingAvailability is built
        // anew whenever the provider asks for it.
        this.eventHistory = DoubleCheck.provider(new ChatRepositoryProvider(chatInfoResources, inboxQuery, c.settingsStoreProvider,
                () -> new MessagingAvailability(c.settingsStoreProvider.get(), c.localContactServiceProvider.get(), c.preferenceHelperProvider.get()),
                rows));
    }
}

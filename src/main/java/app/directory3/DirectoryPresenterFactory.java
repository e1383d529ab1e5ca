/*
 * Creates a DirectoryPresenter by resolving thirteen providers on each get() and passing the
 * values in constructor order. Several inputs are types built by other factories in this package.
 * ComponentFactory builds InboxDependencies, ListModelFactory builds RosterItemMapper, and
 * ResourcesContextFactory builds DirectoryStrings.
 */
package app.directory3;

import app.chat.ChatInfoListBuilder;
import app.conversation.list.ConversationRepository;
import app.connectivity.ConnectionStateSource;
import app.directory.subheader.SubheaderStateStore;
import app.inbox.MissedCallsFilter;
import app.log.Logger2;
import app.presenter.PerformanceMonitor;
import app.roster.search5.RosterSearchRepository;
import app.settings.SettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DirectoryPresenterFactory implements Factory<DirectoryPresenter> {
    public final Provider<ConnectionStateSource> connectionStateSourceProvider;
    public final Provider<DirectoryStrings> directoryStringsProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<RosterSearchRepository> rosterSearchRepositoryProvider;
    public final Provider<RosterItemMapper> rosterItemMapperProvider;
    public final Provider<InboxDependencies> inboxDependenciesProvider;
    public final Provider<ConversationRepository> conversationListRepositoryProvider;
    public final Provider<SettingsStore> settingsStoreProvider;
    public final Provider<SubheaderStateStore> subheaderStateStoreProvider;
    public final Provider<ChatInfoListBuilder> chatInfoListBuilderProvider;
    public final Provider<MissedCallsFilter> missedCallsFilterProvider;
    public final Provider<PerformanceMonitor> performanceMonitorProvider;
    /**
     * Declared last among the fields, yet taken second by the constructor and passed second to the
     * presenter in get().
     */
    public final Provider<DirectoryArguments> directoryArgumentsProvider;

    /**
     * get() follows this parameter order, not the field order. Each provider type is distinct, so
     * a swapped assignment below fails to compile.
     */
    public DirectoryPresenterFactory(Provider<ConnectionStateSource> connectionStateSourceProvider,
                             Provider<DirectoryArguments> directoryArgumentsProvider,
                             Provider<DirectoryStrings> directoryStringsProvider,
                             Provider<Logger2> loggerProvider,
                             Provider<RosterSearchRepository> rosterSearchRepositoryProvider, Provider<RosterItemMapper> rosterItemMapperProvider, Provider<InboxDependencies> inboxDependenciesProvider, Provider<ConversationRepository> conversationListRepositoryProvider, Provider<SettingsStore> settingsStoreProvider, Provider<SubheaderStateStore> subheaderStateStoreProvider, Provider<ChatInfoListBuilder> chatInfoListBuilderProvider, Provider<MissedCallsFilter> missedCallsFilterProvider, Provider<PerformanceMonitor> performanceMonitorProvider) {
        this.connectionStateSourceProvider = connectionStateSourceProvider;
        this.directoryArgumentsProvider = directoryArgumentsProvider;
        this.directoryStringsProvider = directoryStringsProvider;
        this.loggerProvider = loggerProvider;
        this.rosterSearchRepositoryProvider = rosterSearchRepositoryProvider;
        this.rosterItemMapperProvider = rosterItemMapperProvider;
        this.inboxDependenciesProvider = inboxDependenciesProvider;
        this.conversationListRepositoryProvider = conversationListRepositoryProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.subheaderStateStoreProvider = subheaderStateStoreProvider;
        this.chatInfoListBuilderProvider = chatInfoListBuilderProvider;
        this.missedCallsFilterProvider = missedCallsFilterProvider;
        this.performanceMonitorProvider = performanceMonitorProvider;
    }

    @Override
    public DirectoryPresenter get() {
        // One new presenter per call. Each provider is asked once, left to right from the
        // connection state source to the performance monitor, so an exception in one leaves the
        // later ones uncalled.
        return new DirectoryPresenter(connectionStateSourceProvider.get(), directoryArgumentsProvider.get(), directoryStringsProvider.get(),
                loggerProvider.get(), rosterSearchRepositoryProvider.get(), rosterItemMapperProvider.get(), inboxDependenciesProvider.get(),
                conversationListRepositoryProvider.get(), settingsStoreProvider.get(), subheaderStateStoreProvider.get(),
                chatInfoListBuilderProvider.get(), missedCallsFilterProvider.get(), performanceMonitorProvider.get());
    }
}

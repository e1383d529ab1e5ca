/*
 * Dagger factory that builds a RosterSearchRepository, not a view model, from seven dependencies:
 * conversation and care team repositories, a ServiceHolder, search dependencies, the lower-level
 * RosterSearchRepository2, a RosterSearchManager and the LocalContactService. Unlike the other
 * factories here, it also offers a static create method. Each get() call resolves every provider
 * and returns a new repository.
 */
package app.roster.search;

import app.contact.cache.LocalContactService;
import app.conversation.ConversationRepository;
import app.alert.service.CareTeamRepository;
import app.roster.search2.SearchDependencies;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory {
    public final Provider<ConversationRepository> queryProvider;
    public final Provider<ServiceHolder> serviceProvider;
    public final Provider<SearchDependencies> cacheProvider;
    public final Provider<RosterSearchRepository2> repositoryProvider;
    public final Provider<RosterSearchManager> contextProvider;
    public final Provider<LocalContactService> settingsProvider;
    public final Provider<CareTeamRepository> conversationProvider;

    public ViewModelFactory(Provider<ConversationRepository> query, Provider<ServiceHolder> service, Provider<SearchDependencies> cache, Provider<RosterSearchRepository2> repository, Provider<RosterSearchManager> context, Provider<LocalContactService> settings, Provider<CareTeamRepository> conversation) {
        this.queryProvider = query;
        this.serviceProvider = service;
        this.cacheProvider = cache;
        this.repositoryProvider = repository;
        this.contextProvider = context;
        this.settingsProvider = settings;
        this.conversationProvider = conversation;
    }

    /**
     * Forwards to the constructor with the same argument order and adds no caching or checks.
     */
    public static ViewModelFactory create(Provider<ConversationRepository> query, Provider<ServiceHolder> service, Provider<SearchDependencies> cache, Provider<RosterSearchRepository2> repository, Provider<RosterSearchManager> context, Provider<LocalContactService> settings, Provider<CareTeamRepository> conversation) {
        return new ViewModelFactory(query, service, cache, repository, context, settings, conversation);
    }

    @Override
    public Object get() {
        // Local variables are named for their types, while the fields are not: queryProvider
        // supplies the ConversationRepository and conversationProvider the CareTeamRepository.
        ConversationRepository conversationRepository = queryProvider.get();
        ServiceHolder serviceHolder = serviceProvider.get();
        SearchDependencies searchDependencies = cacheProvider.get();
        RosterSearchRepository2 rosterSearchRepository = repositoryProvider.get();
        RosterSearchManager rosterSearchManager = contextProvider.get();
        LocalContactService localContactService = settingsProvider.get();
        CareTeamRepository careTeamRepository = conversationProvider.get();

        // Arguments follow the RosterSearchRepository constructor order, with the
        // RosterSearchRepository2 from RosterSearchRepositoryFactory passed fourth.
        return new RosterSearchRepository(conversationRepository, serviceHolder, searchDependencies, rosterSearchRepository, rosterSearchManager, localContactService, careTeamRepository);
    }
}

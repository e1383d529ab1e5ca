/*
 * Dagger factory that builds a RosterSearchCombiner from a roster search repository, a
 * conversation repository and a CallLogSearchContext, which is the type ConversationFactory
 * builds. Every get() call asks the three providers in field order and passes their results
 * positionally to the constructor, so each call returns a new combiner.
 */
package app.di.conversation;

import app.conversation.ConversationRepository;
import app.roster.search.RosterSearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerFactory implements Factory {
    public final Provider<RosterSearchRepository> rosterSearchItemRepositoryProvider;
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    /**
     * Supplies the CallLogSearchContext, which the combiner receives as its third argument.
     */
    public final Provider<CallLogSearchContext> providerOf;

    public HandlerFactory(Provider<RosterSearchRepository> rosterSearchItemRepository, Provider<ConversationRepository> conversation, Provider<CallLogSearchContext> providerOf2) {
        this.rosterSearchItemRepositoryProvider = rosterSearchItemRepository;
        this.conversationRepositoryProvider = conversation;
        this.providerOf = providerOf2;
    }

    @Override
    public Object get() {
        RosterSearchRepository rosterSearchItemRepository = this.rosterSearchItemRepositoryProvider.get();
        ConversationRepository conversation = this.conversationRepositoryProvider.get();
        CallLogSearchContext providerOf2 = this.providerOf.get();
        return new RosterSearchCombiner(rosterSearchItemRepository, conversation, providerOf2);
    }
}

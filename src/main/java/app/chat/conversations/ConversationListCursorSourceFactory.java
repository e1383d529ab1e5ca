/*
 * Dagger factory that builds a new ConversationListCursorSource on each get call. It pulls the
 * list utility, database helper and contact service from their providers and passes them to the
 * constructor in that order.
 */
package app.chat.conversations;

import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.conversation.list.ConversationListUtil;

import dagger.internal.Factory;

public final class ConversationListCursorSourceFactory implements Factory {

    /**
     * Providers are stored rather than resolved, so dependencies are fetched only when get runs.
     */
    public final javax.inject.Provider<ConversationListUtil> conversationFilterProvider;
    public final javax.inject.Provider<DatabaseHelper> databaseProvider;
    public final javax.inject.Provider<LocalContactService> queryArgsProvider;

    public ConversationListCursorSourceFactory(
            javax.inject.Provider<ConversationListUtil> conversationFilterProvider,
            javax.inject.Provider<DatabaseHelper> databaseProvider,
            javax.inject.Provider<LocalContactService> queryArgsProvider) {
        this.conversationFilterProvider = conversationFilterProvider;
        this.databaseProvider = databaseProvider;
        this.queryArgsProvider = queryArgsProvider;
    }

    @Override
    public Object get() {
        // Every provider is asked again on each call; whether that yields shared instances depends
        // on how each provider is scoped.
        ConversationListUtil conversationFilter = conversationFilterProvider.get();
        DatabaseHelper database = databaseProvider.get();
        LocalContactService queryArgs = queryArgsProvider.get();
        return new ConversationListCursorSource(conversationFilter, database, queryArgs);
    }
}

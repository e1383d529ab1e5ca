/*
 * Builds a new ConversationRepositories on each get() from a ConversationTitleStatusRepository,
 * the type MessageFactory builds, and a LocalContactService. Both providers are asked only when
 * get() runs, so constructing this factory triggers neither.
 */
package app.inbox;

import app.contact.cache.LocalContactService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<ConversationRepositories> {
    public final Provider<ConversationTitleStatusRepository> mapperProvider;
    public final Provider<LocalContactService> storeProvider;

    public SessionFactory(Provider<ConversationTitleStatusRepository> mapperProvider, Provider<LocalContactService> storeProvider) {
        this.mapperProvider = mapperProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public ConversationRepositories get() {
        return new ConversationRepositories(this.mapperProvider.get(), this.storeProvider.get());
    }
}

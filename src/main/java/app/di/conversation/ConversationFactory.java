/*
 * Dagger factory that builds a new CallLogSearchContext on every get() call from a
 * LocalContactService and a ContactRepository.
 */
package app.di.conversation;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationFactory implements Factory {
    public final Provider<LocalContactService> queryProvider;
    public final Provider<ContactRepository> cacheProvider;

    public ConversationFactory(Provider<LocalContactService> query, Provider<ContactRepository> cache) {
        this.queryProvider = query;
        this.cacheProvider = cache;
    }

    @Override
    public Object get() {
        // The providers are only asked here, never in the constructor, so each context gets
        // whatever they return at request time.
        LocalContactService query = this.queryProvider.get();
        ContactRepository cache = this.cacheProvider.get();
        return new CallLogSearchContext(query, cache);
    }
}

/*
 * Dagger factory that fetches a ContactRepository from its provider on each get and returns it
 * wrapped in a new ContactRepositoryHolder.
 */
package app.conversation;

import app.contact.cache.ContactRepository;

import javax.inject.Provider;
public final class ChatEventProvider implements dagger.internal.Factory {
    public final Provider<ContactRepository> contactRepositoryProvider;

    public ChatEventProvider(Provider<ContactRepository> repositoryProvider) {
        this.contactRepositoryProvider = repositoryProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        // Each get looks the repository up again, so the provider's own binding decides whether
        // holders share one repository.
        ContactRepository contactRepository = this.contactRepositoryProvider.get();
        return new ContactRepositoryHolder(contactRepository);
    }
}

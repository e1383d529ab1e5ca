package app.conversation;

import app.contact.cache.ContactRepository;

import r1.a.a;

/**
 * Each get() wraps the current ContactRepository in a new ContactRepositoryHolder.
 */
public final class ChatEventProvider implements n1.a.c {
    public final a<ContactRepository> contactRepositoryProvider;

    public ChatEventProvider(a<ContactRepository> repositoryProvider) {
        this.contactRepositoryProvider = repositoryProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ContactRepository contactRepository = this.contactRepositoryProvider.get();
        return new ContactRepositoryHolder(contactRepository);
    }
}

package app.receipt.handler.dispatch;

import app.contact.cache.LocalContactService;

/**
 * Builds a new ContactChecker on each get(); nothing is shared between calls.
 */
public final class ContactCheckerProvider implements n1.a.c {
    public final r1.a.a<LocalContactService> contactRepositoryProvider;

    public ContactCheckerProvider(r1.a.a<LocalContactService> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    @Override
    public Object get() {
        return new ContactChecker(this.contactRepositoryProvider.get());
    }
}

/*
 * Dagger factory that builds a new ContactChecker on every get call, taking the local contact
 * service from its injected provider at that moment.
 */
package app.receipt.handler.dispatch;

import app.contact.cache.LocalContactService;

public final class ContactCheckerProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<LocalContactService> contactRepositoryProvider;

    public ContactCheckerProvider(javax.inject.Provider<LocalContactService> contactRepositoryProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    @Override
    public Object get() {
        return new ContactChecker(this.contactRepositoryProvider.get());
    }
}

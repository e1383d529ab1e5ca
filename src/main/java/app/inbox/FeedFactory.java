/*
 * Builds a new ContactDependencies on each get() from a LocalContactService, a ContactRepository
 * and a ConversationUiHelper, resolving each provider only at call time. ConversationUiHelper is
 * the type ResourceBundleFactory builds, and the resulting ContactDependencies is what
 * ListScreenFactory's cartProvider feeds into InboxRowFactory.
 */
package app.inbox;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedFactory implements Factory<ContactDependencies> {
    public final Provider<LocalContactService> storeProvider;
    public final Provider<ContactRepository> filterProvider;
    public final Provider<ConversationUiHelper> contextProvider;

    public FeedFactory(Provider<LocalContactService> storeProvider, Provider<ContactRepository> filterProvider, Provider<ConversationUiHelper> contextProvider) {
        this.storeProvider = storeProvider;
        this.filterProvider = filterProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ContactDependencies get() {
        return new ContactDependencies(this.storeProvider.get(), this.filterProvider.get(), this.contextProvider.get());
    }
}

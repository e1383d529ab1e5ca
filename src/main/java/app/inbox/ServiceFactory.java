/*
 * Builds a new LocalContactDependencies on each get() from a LocalContactService and a
 * ConversationUiHelper. ListScreenFactory's accountProvider carries this type into
 * InboxRowFactory, beside the ContactDependencies that FeedFactory builds from the same two inputs
 * plus a ContactRepository.
 */
package app.inbox;

import app.contact.cache.LocalContactService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<LocalContactDependencies> {
    public final Provider<LocalContactService> storeProvider;
    public final Provider<ConversationUiHelper> contextProvider;

    public ServiceFactory(Provider<LocalContactService> storeProvider, Provider<ConversationUiHelper> contextProvider) {
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocalContactDependencies get() {
        return new LocalContactDependencies(this.storeProvider.get(), this.contextProvider.get());
    }
}

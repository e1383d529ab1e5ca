/*
 * Dagger factory that builds a new ChatTitleProvider on each get call from a ChatDataSources, a
 * LocalContactService and a ChatContactsDependencies. The first and last of these are the types
 * that ChatPresenterFactory and ChatHelperFactory construct.
 */
package app.chat.data;

import app.contact.cache.LocalContactService;

public final class ChatViewFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<ChatDataSources> holderProvider;
    public final javax.inject.Provider<LocalContactService> managerProvider;
    public final javax.inject.Provider<ChatContactsDependencies> presenterProvider;

    public ChatViewFactory(javax.inject.Provider<ChatDataSources> holderProvider, javax.inject.Provider<LocalContactService> managerProvider, javax.inject.Provider<ChatContactsDependencies> presenterProvider) {
        this.holderProvider = holderProvider;
        this.managerProvider = managerProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        return new ChatTitleProvider(this.holderProvider.get(), this.managerProvider.get(), this.presenterProvider.get());
    }
}

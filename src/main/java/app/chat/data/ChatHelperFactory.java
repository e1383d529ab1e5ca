/*
 * Dagger factory that builds a new ChatContactsDependencies on each get call from one
 * CallMessageFormatter and one ContactRepository, each fetched from its provider.
 */
package app.chat.data;

import app.contact.cache.ContactRepository;

public final class ChatHelperFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<CallMessageFormatter> helperProvider;
    public final javax.inject.Provider<ContactRepository> settingsProvider;

    public ChatHelperFactory(javax.inject.Provider<CallMessageFormatter> helperProvider, javax.inject.Provider<ContactRepository> settingsProvider) {
        this.helperProvider = helperProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // The formatter is fetched before the repository, and both are passed by position in that
        // order.
        return new ChatContactsDependencies(this.helperProvider.get(), this.settingsProvider.get());
    }
}

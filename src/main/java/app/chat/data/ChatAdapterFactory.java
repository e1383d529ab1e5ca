/*
 * Dagger factory that builds a new ChatResourcesHolder on each get call, handing it the
 * CallMessageFormatter taken from the injected provider.
 */
package app.chat.data;

public final class ChatAdapterFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<CallMessageFormatter> helperProvider;

    public ChatAdapterFactory(javax.inject.Provider<CallMessageFormatter> helperProvider) {
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        return new ChatResourcesHolder(this.helperProvider.get());
    }
}

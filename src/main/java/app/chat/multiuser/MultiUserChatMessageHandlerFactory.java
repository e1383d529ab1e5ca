/*
 * Builds a new MultiUserChatMessageHandler on each get call from a FailedMessageHandlerFactory and
 * an AlertStatusSource, each fetched from its Dagger provider.
 */
package app.chat.multiuser;

import app.chat.muc.AlertStatusSource;
import app.conversation.FailedMessageHandlerFactory;

import dagger.internal.Factory;

public final class MultiUserChatMessageHandlerFactory implements Factory {

    public final javax.inject.Provider<FailedMessageHandlerFactory> callbackRegistryProvider;
    public final javax.inject.Provider<AlertStatusSource> multiUserChatRegistryProvider;

    public MultiUserChatMessageHandlerFactory(
            javax.inject.Provider<FailedMessageHandlerFactory> callbackRegistryProvider,
            javax.inject.Provider<AlertStatusSource> multiUserChatRegistryProvider) {
        this.callbackRegistryProvider = callbackRegistryProvider;
        this.multiUserChatRegistryProvider = multiUserChatRegistryProvider;
    }

    @Override
    public Object get() {
        // Both providers are resolved per call; the constructor takes them in this order,
        // failure-handler factory first.
        FailedMessageHandlerFactory callbackRegistry = this.callbackRegistryProvider.get();
        AlertStatusSource multiUserChatRegistry = this.multiUserChatRegistryProvider.get();
        return new MultiUserChatMessageHandler(callbackRegistry, multiUserChatRegistry);
    }
}

/*
 * Builds a new ChatMessageHandler on each get call from a ChatFinder and a
 * FailedMessageHandlerFactory, each taken from its Dagger provider at that moment.
 */
package app.chat.join;

import app.chat.joined.ChatFinder;
import app.conversation.FailedMessageHandlerFactory;

import dagger.internal.Factory;

public final class ChatMessageHandlerFactory implements Factory {

    /**
     * Kept as a provider so the lookup happens in get rather than at construction.
     */
    public final javax.inject.Provider<ChatFinder> chatRegistryProvider;

    public final javax.inject.Provider<FailedMessageHandlerFactory> callbackRegistryProvider;

    public ChatMessageHandlerFactory(
            javax.inject.Provider<ChatFinder> chatRegistryProvider,
            javax.inject.Provider<FailedMessageHandlerFactory> callbackRegistryProvider) {
        this.chatRegistryProvider = chatRegistryProvider;
        this.callbackRegistryProvider = callbackRegistryProvider;
    }

    @Override
    public Object get() {
        ChatFinder chatRegistry = chatRegistryProvider.get();
        FailedMessageHandlerFactory callbackRegistry = this.callbackRegistryProvider.get();
        return new ChatMessageHandler(chatRegistry, callbackRegistry);
    }
}

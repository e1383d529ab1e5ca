package app.chat.join;

import app.chat.joined.ChatFinder;
import app.conversation.FailedMessageHandlerFactory;

import n1.a.c;

/**
 * Builds a new ChatMessageHandler on each get() call from the chat-finder and failure-callback
 * providers.
 */
public final class ChatMessageHandlerFactory implements c {

    public final r1.a.a<ChatFinder> chatRegistryProvider;

    public final r1.a.a<FailedMessageHandlerFactory> callbackRegistryProvider;

    public ChatMessageHandlerFactory(
            r1.a.a<ChatFinder> chatRegistryProvider,
            r1.a.a<FailedMessageHandlerFactory> callbackRegistryProvider) {
        this.chatRegistryProvider = chatRegistryProvider;
        this.callbackRegistryProvider = callbackRegistryProvider;
    }

    @Override
    public Object get() {
        // Both providers are read on every call, so each handler gets whatever instances the
        // providers return at that time.
        ChatFinder chatRegistry = chatRegistryProvider.get();
        FailedMessageHandlerFactory callbackRegistry = this.callbackRegistryProvider.get();
        return new ChatMessageHandler(chatRegistry, callbackRegistry);
    }
}

package app.chat.multiuser;

import app.chat.muc.AlertStatusSource;
import app.conversation.FailedMessageHandlerFactory;

import n1.a.c;

/**
 * Builds a new MultiUserChatMessageHandler on each get() call from the callback-registry and
 * chat-registry providers.
 */
public final class MultiUserChatMessageHandlerFactory implements c {

    public final r1.a.a<FailedMessageHandlerFactory> callbackRegistryProvider;
    public final r1.a.a<AlertStatusSource> multiUserChatRegistryProvider;

    public MultiUserChatMessageHandlerFactory(
            r1.a.a<FailedMessageHandlerFactory> callbackRegistryProvider,
            r1.a.a<AlertStatusSource> multiUserChatRegistryProvider) {
        this.callbackRegistryProvider = callbackRegistryProvider;
        this.multiUserChatRegistryProvider = multiUserChatRegistryProvider;
    }

    @Override
    public Object get() {
        // The providers are read on every call, not cached in this factory.
        FailedMessageHandlerFactory callbackRegistry = this.callbackRegistryProvider.get();
        AlertStatusSource multiUserChatRegistry = this.multiUserChatRegistryProvider.get();
        return new MultiUserChatMessageHandler(callbackRegistry, multiUserChatRegistry);
    }
}

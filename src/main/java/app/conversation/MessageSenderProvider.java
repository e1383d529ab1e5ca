package app.conversation;

import java.util.Objects;

import app.chat.joined.ChatSessionHolder;

import r1.a.a;

/**
 * Provides the store from ChatSessionHolder, not the holder itself.
 */
public final class MessageSenderProvider implements n1.a.c {
    public final ChatModule module;
    public final a<ChatSessionHolder> chatSessionHolderProvider;

    public MessageSenderProvider(ChatModule chatModule, a<ChatSessionHolder> sessionHolderProvider) {
        this.module = chatModule;
        this.chatSessionHolderProvider = sessionHolderProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatModule baseChatModule = this.module;
        ChatSessionHolder baseJoinedChatToken = this.chatSessionHolderProvider.get();
        Objects.requireNonNull(baseChatModule);
        // A null store fails here with a NullPointerException when the store is provided.
        Objects.requireNonNull(baseJoinedChatToken.store, "Cannot return null from a non-@Nullable @Provides method");
        return baseJoinedChatToken.store;
    }
}

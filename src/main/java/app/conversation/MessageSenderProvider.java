/*
 * Dagger provides-method factory that returns the store field of the ChatSessionHolder from its
 * provider, after checking the module and that field for null.
 */
package app.conversation;

import java.util.Objects;

import app.chat.joined.ChatSessionHolder;

import javax.inject.Provider;
public final class MessageSenderProvider implements dagger.internal.Factory {
    public final ChatModule module;
    public final Provider<ChatSessionHolder> chatSessionHolderProvider;

    public MessageSenderProvider(ChatModule chatModule, Provider<ChatSessionHolder> sessionHolderProvider) {
        this.module = chatModule;
        this.chatSessionHolderProvider = sessionHolderProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule baseChatModule = this.module;
        ChatSessionHolder baseJoinedChatToken = this.chatSessionHolderProvider.get();
        Objects.requireNonNull(baseChatModule);
        // Only the store is exposed, not the holder; a null holder throws at the field read before
        // this check.
        Objects.requireNonNull(baseJoinedChatToken.store, "Cannot return null from a non-@Nullable @Provides method");
        return baseJoinedChatToken.store;
    }
}

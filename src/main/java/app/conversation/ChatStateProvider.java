/*
 * Dagger provides-method factory that returns the ChatManager from its provider unchanged, after
 * requiring both the module and the manager to be non-null.
 */
package app.conversation;

import java.util.Objects;

import app.chat.joined.ChatManager;

import javax.inject.Provider;
public final class ChatStateProvider implements dagger.internal.Factory {
    public final ChatModule module;
    public final Provider<ChatManager> stateProvider;

    public ChatStateProvider(ChatModule chatModule, Provider<ChatManager> chatManagerProvider) {
        this.module = chatModule;
        this.stateProvider = chatManagerProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule baseChatModule = this.module;
        ChatManager baseGroupChatManager = this.stateProvider.get();
        Objects.requireNonNull(baseChatModule);
        // A null manager throws NullPointerException here rather than reaching an injection site.
        Objects.requireNonNull(baseGroupChatManager, "Cannot return null from a non-@Nullable @Provides method");
        return baseGroupChatManager;
    }
}

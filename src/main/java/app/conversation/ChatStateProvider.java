package app.conversation;

import java.util.Objects;

import app.chat.joined.ChatManager;

import r1.a.a;

/**
 * Returns the injected ChatManager unchanged.
 */
public final class ChatStateProvider implements n1.a.c {
    public final ChatModule module;
    public final a<ChatManager> stateProvider;

    public ChatStateProvider(ChatModule chatModule, a<ChatManager> chatManagerProvider) {
        this.module = chatModule;
        this.stateProvider = chatManagerProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatModule baseChatModule = this.module;
        ChatManager baseGroupChatManager = this.stateProvider.get();
        Objects.requireNonNull(baseChatModule);
        // A null ChatManager fails here with a NullPointerException instead of reaching callers.
        Objects.requireNonNull(baseGroupChatManager, "Cannot return null from a non-@Nullable @Provides method");
        return baseGroupChatManager;
    }
}

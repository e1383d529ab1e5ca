package app.conversation;

import java.util.Objects;

import app.chat.muc.MucConversationManager;

import r1.a.a;

/**
 * Returns the injected MucConversationManager unchanged.
 */
public final class ChatProvider implements n1.a.c {

    public final ChatModule module;

    public final a<MucConversationManager> mucConversationManagerProvider;

    public ChatProvider(ChatModule chatModule, a<MucConversationManager> managerProvider) {
        this.module = chatModule;
        this.mucConversationManagerProvider = managerProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatModule chatModule = this.module;
        MucConversationManager manager = this.mucConversationManagerProvider.get();
        Objects.requireNonNull(chatModule);
        // A null manager fails here with a NullPointerException instead of being returned.
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}

/*
 * Dagger provides-method factory that returns the MucConversationManager from its provider
 * unchanged, after checking that both the module and the manager are non-null.
 */
package app.conversation;

import java.util.Objects;

import app.chat.muc.MucConversationManager;

import javax.inject.Provider;
public final class ChatProvider implements dagger.internal.Factory {

    public final ChatModule module;

    public final Provider<MucConversationManager> mucConversationManagerProvider;

    public ChatProvider(ChatModule chatModule, Provider<MucConversationManager> managerProvider) {
        this.module = chatModule;
        this.mucConversationManagerProvider = managerProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule chatModule = this.module;
        MucConversationManager manager = this.mucConversationManagerProvider.get();
        // A null manager fails here with a NullPointerException carrying the message below,
        // instead of being injected as null.
        Objects.requireNonNull(chatModule);
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}

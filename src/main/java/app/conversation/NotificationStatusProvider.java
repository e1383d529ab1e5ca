/*
 * Dagger provides-method factory that returns the sessionConfig field of the ChatTokenHolder from
 * its provider, after checking the module and that field for null.
 */
package app.conversation;

import java.util.Objects;

import app.chat.muc.ChatTokenHolder;

import javax.inject.Provider;
public final class NotificationStatusProvider implements dagger.internal.Factory {

    public final ChatModule module;
    public final Provider<ChatTokenHolder> chatTokenHolderProvider;

    public NotificationStatusProvider(ChatModule chatModule, Provider<ChatTokenHolder> tokenHolderProvider) {
        this.module = chatModule;
        this.chatTokenHolderProvider = tokenHolderProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule baseChatModule = this.module;
        ChatTokenHolder baseEventReceiver = this.chatTokenHolderProvider.get();
        Objects.requireNonNull(baseChatModule);
        // A null holder throws at the field read before this message check applies.
        Objects.requireNonNull(baseEventReceiver.sessionConfig, "Cannot return null from a non-@Nullable @Provides method");
        return baseEventReceiver.sessionConfig;
    }
}

/*
 * Dagger provides-method factory that unwraps a ConversationHolder and returns its
 * OutgoingMessageCreator, rejecting a null module or a null creator.
 */
package app.conversation;

import java.util.Objects;

import javax.inject.Provider;
public final class ConversationProvider implements dagger.internal.Factory {

    public final ChatModule module;

    public final Provider<ConversationHolder> conversationHolderProvider;

    public ConversationProvider(ChatModule chatModule, Provider<ConversationHolder> holderProvider) {
        this.module = chatModule;
        this.conversationHolderProvider = holderProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatModule chatModule = this.module;
        ConversationHolder holder = this.conversationHolderProvider.get();

        Objects.requireNonNull(chatModule);
        // A null holder would already throw at the field read, before this message check applies.
        Objects.requireNonNull(holder.conversation, "Cannot return null from a non-@Nullable @Provides method");
        return holder.conversation;
    }
}

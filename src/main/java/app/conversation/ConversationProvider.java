package app.conversation;

import java.util.Objects;

import r1.a.a;

/**
 * Unwraps the OutgoingMessageCreator held by ConversationHolder.
 */
public final class ConversationProvider implements n1.a.c {

    public final ChatModule module;

    public final a<ConversationHolder> conversationHolderProvider;

    public ConversationProvider(ChatModule chatModule, a<ConversationHolder> holderProvider) {
        this.module = chatModule;
        this.conversationHolderProvider = holderProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatModule chatModule = this.module;
        ConversationHolder holder = this.conversationHolderProvider.get();

        Objects.requireNonNull(chatModule);
        // A null creator in the holder fails here with a NullPointerException.
        Objects.requireNonNull(holder.conversation, "Cannot return null from a non-@Nullable @Provides method");
        return holder.conversation;
    }
}

package app.conversation;

import app.chat.message.OutgoingMessageCreator;

import r1.a.a;

/**
 * Each get() wraps the current OutgoingMessageCreator in a new ConversationHolder.
 */
public final class ConversationHolderProvider implements n1.a.c {
    public final a<OutgoingMessageCreator> conversationProvider;

    public ConversationHolderProvider(a<OutgoingMessageCreator> creatorProvider) {
        this.conversationProvider = creatorProvider;
    }

    @Override // n1.a.c
    public Object get() {
        OutgoingMessageCreator baseMessage = this.conversationProvider.get();
        return new ConversationHolder(baseMessage);
    }
}

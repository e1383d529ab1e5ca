/*
 * Dagger factory that resolves an OutgoingMessageCreator on each get and wraps it in a new
 * ConversationHolder, which ConversationProvider later unwraps.
 */
package app.conversation;

import app.chat.message.OutgoingMessageCreator;

import javax.inject.Provider;
public final class ConversationHolderProvider implements dagger.internal.Factory {
    public final Provider<OutgoingMessageCreator> conversationProvider;

    public ConversationHolderProvider(Provider<OutgoingMessageCreator> creatorProvider) {
        this.conversationProvider = creatorProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        OutgoingMessageCreator baseMessage = this.conversationProvider.get();
        return new ConversationHolder(baseMessage);
    }
}

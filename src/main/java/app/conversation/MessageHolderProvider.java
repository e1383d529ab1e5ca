/*
 * Dagger factory that resolves a ChatCreator on each get and wraps it in a new MessageHolder.
 */
package app.conversation;

import app.chat.message.ChatCreator;

import javax.inject.Provider;
public final class MessageHolderProvider implements dagger.internal.Factory {

    public final Provider<ChatCreator> messageProvider;

    public MessageHolderProvider(Provider<ChatCreator> creatorProvider) {
        this.messageProvider = creatorProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatCreator creator = this.messageProvider.get();
        return new MessageHolder(creator);
    }
}

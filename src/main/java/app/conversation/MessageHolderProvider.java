package app.conversation;

import app.chat.message.ChatCreator;

import r1.a.a;

/**
 * Each get() wraps the current ChatCreator in a new MessageHolder.
 */
public final class MessageHolderProvider implements n1.a.c {

    public final a<ChatCreator> messageProvider;

    public MessageHolderProvider(a<ChatCreator> creatorProvider) {
        this.messageProvider = creatorProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatCreator creator = this.messageProvider.get();
        return new MessageHolder(creator);
    }
}

package app.conversation;

import r1.a.a;

/**
 * Each get() wraps the current ChatEvent in a new ChatEventHolder.
 */
public final class ChatEventHolderProvider implements n1.a.c {
    public final a<ChatEvent> chatEventProvider;

    public ChatEventHolderProvider(a<ChatEvent> eventProvider) {
        this.chatEventProvider = eventProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ChatEvent baseMessage = this.chatEventProvider.get();
        return new ChatEventHolder(baseMessage);
    }
}

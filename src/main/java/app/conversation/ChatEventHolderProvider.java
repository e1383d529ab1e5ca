/*
 * Dagger factory that asks its provider for a ChatEvent on each get and wraps it in a new
 * ChatEventHolder.
 */
package app.conversation;

import javax.inject.Provider;
public final class ChatEventHolderProvider implements dagger.internal.Factory {
    public final Provider<ChatEvent> chatEventProvider;

    public ChatEventHolderProvider(Provider<ChatEvent> eventProvider) {
        this.chatEventProvider = eventProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ChatEvent baseMessage = this.chatEventProvider.get();
        return new ChatEventHolder(baseMessage);
    }
}

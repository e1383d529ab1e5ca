/*
 * Dagger factory that wraps the StopForegroundEvent subject holder in a new Conversation and
 * connects a replaying stream over it.
 */
package app.call;

import app.event.SubjectHolder;

public final class ConversationProvider implements dagger.internal.Factory {
    public final javax.inject.Provider<SubjectHolder<StopForegroundEvent>> conversationHolderProvider;

    public ConversationProvider(javax.inject.Provider<SubjectHolder<StopForegroundEvent>> conversationHolderProvider) {
        this.conversationHolderProvider = conversationHolderProvider;
    }

    @Override
    public Object get() {
        Conversation conversation = new Conversation(this.conversationHolderProvider.get());
        // build the shared stream over the holder's subject and connect it right away
        conversation.disposable = (conversation.subject = conversation.holder.subject.replay(1)).connect();
        return conversation;
    }
}

/*
 * Dagger factory that resolves a ConversationRepository, a LastVisibleConversationHolder and a
 * ChatNotifier from three providers and builds a new FailedMessageNotifier2 from them on each get.
 */
package app.conversation;

import app.chat.visible.LastVisibleConversationHolder;

import javax.inject.Provider;
public final class ChatHandlerProvider implements dagger.internal.Factory {
    public final Provider<ConversationRepository> handlerProvider;
    public final Provider<LastVisibleConversationHolder> resolverProvider;
    public final Provider<ChatNotifier> factoryProvider;

    /**
     * Only stores the providers; none is called until get runs.
     */
    public ChatHandlerProvider(Provider<ConversationRepository> repositoryProvider, Provider<LastVisibleConversationHolder> visibleHolderProvider, Provider<ChatNotifier> notifierProvider) {
        this.handlerProvider = repositoryProvider;
        this.resolverProvider = visibleHolderProvider;
        this.factoryProvider = notifierProvider;
    }

    @Override // dagger.internal.Factory
    public Object get() {
        ConversationRepository baseConversationManager = this.handlerProvider.get();
        LastVisibleConversationHolder baseVisibleChatManager = this.resolverProvider.get();
        ChatNotifier baseAlertNotifier = this.factoryProvider.get();
        // Arguments go in the order repository, visible-conversation holder, notifier, matching
        // the fields handlerProvider, resolverProvider and factoryProvider.
        return new FailedMessageNotifier2(baseConversationManager, baseVisibleChatManager, baseAlertNotifier);
    }
}

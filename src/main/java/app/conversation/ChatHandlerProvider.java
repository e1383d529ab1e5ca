package app.conversation;

import app.chat.visible.LastVisibleConversationHolder;

import r1.a.a;

/**
 * The field names do not match their types. In order, they hold the conversation repository, the
 * last-visible holder and the notifier.
 */
public final class ChatHandlerProvider implements n1.a.c {
    public final a<ConversationRepository> handlerProvider;
    public final a<LastVisibleConversationHolder> resolverProvider;
    public final a<ChatNotifier> factoryProvider;

    public ChatHandlerProvider(a<ConversationRepository> repositoryProvider, a<LastVisibleConversationHolder> visibleHolderProvider, a<ChatNotifier> notifierProvider) {
        this.handlerProvider = repositoryProvider;
        this.resolverProvider = visibleHolderProvider;
        this.factoryProvider = notifierProvider;
    }

    @Override // n1.a.c
    public Object get() {
        ConversationRepository baseConversationManager = this.handlerProvider.get();
        LastVisibleConversationHolder baseVisibleChatManager = this.resolverProvider.get();
        ChatNotifier baseAlertNotifier = this.factoryProvider.get();
        // The argument order must match the FailedMessageNotifier2 constructor.
        return new FailedMessageNotifier2(baseConversationManager, baseVisibleChatManager, baseAlertNotifier);
    }
}

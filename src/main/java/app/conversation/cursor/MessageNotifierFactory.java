/*
 * Builds MessageNotifier, the class in this package that cancels a conversation's notifications.
 * It stores the repository, chat notifier and NewMessageNotifier2 providers and resolves all three
 * on each get().
 */
package app.conversation.cursor;

import app.conversation.ChatNotifier;
import app.conversation.ConversationRepository;
import app.notification.alert.NewMessageNotifier2;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class MessageNotifierFactory implements Factory {
    public final Provider<ConversationRepository> conversationRepositoryProvider;
    public final Provider<ChatNotifier> chatNotifierProvider;
    public final Provider<NewMessageNotifier2> newMessageNotifier2Provider;


    public MessageNotifierFactory(Provider<ConversationRepository> aVar,
                                  Provider<ChatNotifier> aVar2,
                                  Provider<NewMessageNotifier2> aVar3) {
        this.conversationRepositoryProvider = aVar;
        this.chatNotifierProvider = aVar2;
        this.newMessageNotifier2Provider = aVar3;
    }

    @Override
    public Object get() {
        // The order matches the MessageNotifier constructor shown in this package: repository,
        // chat notifier, new-message notifier.
        return new MessageNotifier(this.conversationRepositoryProvider.get(),
                this.chatNotifierProvider.get(),
                this.newMessageNotifier2Provider.get());
    }


}

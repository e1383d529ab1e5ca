package app.conversation.cursor;

import app.conversation.ChatNotifier;
import app.conversation.ConversationRepository;
import app.notification.alert.NewMessageNotifier2;

import n1.a.c;

import r1.a.a;

/**
 * Builds a new MessageNotifier per get() call. Providers are resolved only then, so construction
 * order of dependencies is deferred.
 */
public final class MessageNotifierFactory implements c {
    public final a<ConversationRepository> conversationRepositoryProvider;
    public final a<ChatNotifier> chatNotifierProvider;
    public final a<NewMessageNotifier2> newMessageNotifier2Provider;


    public MessageNotifierFactory(a<ConversationRepository> aVar,
                                  a<ChatNotifier> aVar2,
                                  a<NewMessageNotifier2> aVar3) {
        this.conversationRepositoryProvider = aVar;
        this.chatNotifierProvider = aVar2;
        this.newMessageNotifier2Provider = aVar3;
    }

    @Override
    public Object get() {
        // The argument order is repository, chat notifier, then new-message notifier. This must
        // match MessageNotifier's constructor.
        return new MessageNotifier(this.conversationRepositoryProvider.get(),
                this.chatNotifierProvider.get(),
                this.newMessageNotifier2Provider.get());
    }


}

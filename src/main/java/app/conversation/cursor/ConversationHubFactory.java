package app.conversation.cursor;

import app.chat.visible.LastVisibleConversationHolder;
import app.log.Logger2;
import app.notification.alert.NewMessageNotifier2;
import app.ui.Analytics;
import app.util.Placeholder;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NotificationListController instances.
 */
public final class ConversationHubFactory implements c {
    public final a<Placeholder> placeholderProvider;
    public final a<Logger2> loggerProvider;
    public final a<ConversationStore> conversationStoreProvider;
    /**
     * Although the field is named notificationProvider, it supplies NewMessageNotifier2.
     */
    public final a<NewMessageNotifier2> notificationProvider;
    public final a<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public final a<NewMessageNotificationFactory> newMessageNotificationFactoryProvider;
    public final a<Analytics> analyticsProvider;

    public ConversationHubFactory(a<Placeholder> aVar, a<Logger2> aVar2, a<ConversationStore> aVar3, a<NewMessageNotifier2> aVar4, a<LastVisibleConversationHolder> aVar5, a<NewMessageNotificationFactory> aVar6, a<Analytics> aVar7) {
        this.placeholderProvider = aVar;
        this.loggerProvider = aVar2;
        this.conversationStoreProvider = aVar3;
        this.notificationProvider = aVar4;
        this.lastVisibleConversationHolderProvider = aVar5;
        this.newMessageNotificationFactoryProvider = aVar6;
        this.analyticsProvider = aVar7;
    }

    @Override
    public Object get() {
        // Seven providers are resolved at call time and passed in constructor order. The
        // conversation store and notification factory come from sibling factories in this package.
        return new NotificationListController(this.placeholderProvider.get(), this.loggerProvider.get(), this.conversationStoreProvider.get(), this.notificationProvider.get(), this.lastVisibleConversationHolderProvider.get(), this.newMessageNotificationFactoryProvider.get(), this.analyticsProvider.get());
    }
}

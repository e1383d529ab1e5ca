/*
 * Assembles a NotificationListController from seven providers. Two of them, the ConversationStore
 * and the NewMessageNotificationFactory, are types that ConversationStoreFactory and
 * SessionFactory in this package build. Construction only stores the providers. get() resolves all
 * seven and creates a new controller on every call, so the controller receives whatever instances
 * those providers yield at that moment.
 */
package app.conversation.cursor;

import app.chat.visible.LastVisibleConversationHolder;
import app.log.Logger2;
import app.notification.alert.NewMessageNotifier2;
import app.ui.Analytics;
import app.util.Placeholder;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConversationHubFactory implements Factory {
    public final Provider<Placeholder> placeholderProvider;
    public final Provider<Logger2> loggerProvider;
    public final Provider<ConversationStore> conversationStoreProvider;
    public final Provider<NewMessageNotifier2> notificationProvider;
    public final Provider<LastVisibleConversationHolder> lastVisibleConversationHolderProvider;
    public final Provider<NewMessageNotificationFactory> newMessageNotificationFactoryProvider;
    public final Provider<Analytics> analyticsProvider;

    public ConversationHubFactory(Provider<Placeholder> aVar, Provider<Logger2> aVar2, Provider<ConversationStore> aVar3, Provider<NewMessageNotifier2> aVar4, Provider<LastVisibleConversationHolder> aVar5, Provider<NewMessageNotificationFactory> aVar6, Provider<Analytics> aVar7) {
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
        // The arguments are positional and follow the field order: placeholder, logger, store,
        // notifier, last-visible holder, notification factory, analytics. Because Factory is raw,
        // the result is typed Object.
        return new NotificationListController(this.placeholderProvider.get(), this.loggerProvider.get(), this.conversationStoreProvider.get(), this.notificationProvider.get(), this.lastVisibleConversationHolderProvider.get(), this.newMessageNotificationFactoryProvider.get(), this.analyticsProvider.get());
    }
}

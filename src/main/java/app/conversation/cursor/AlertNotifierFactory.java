/*
 * Builds a NotificationChannelInitializer from five injected providers. The constructor only
 * stores the providers and resolves nothing. get() pulls one value from each provider in
 * declaration order and passes them by position to the initializer's constructor, so each call
 * creates a new initializer.
 */
package app.conversation.cursor;

import android.app.NotificationManager;
import android.content.res.Resources;

import com.syvario.uc.core.app.CoreApplication;

import app.notification.alert.NotificationDismissedReceiver;
import app.notification.alert.NotificationRemovalHandler;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class AlertNotifierFactory implements Factory {
    public final Provider<CoreApplication> applicationProvider;
    public final Provider<NotificationDismissedReceiver> notificationDismissedReceiverProvider;
    public final Provider<NotificationRemovalHandler> notificationRemovalHandlerProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<Resources> resourcesProvider;

    public AlertNotifierFactory(Provider<CoreApplication> aVar, Provider<NotificationDismissedReceiver> aVar2, Provider<NotificationRemovalHandler> aVar3, Provider<NotificationManager> aVar4, Provider<Resources> aVar5) {
        this.applicationProvider = aVar;
        this.notificationDismissedReceiverProvider = aVar2;
        this.notificationRemovalHandlerProvider = aVar3;
        this.notificationManagerProvider = aVar4;
        this.resourcesProvider = aVar5;
    }

    @Override
    public Object get() {
        // The providers are called here rather than at construction, so any failure to resolve the
        // application, receiver, removal handler, manager or resources shows up when an
        // initializer is requested.
        return new NotificationChannelInitializer(this.applicationProvider.get(), this.notificationDismissedReceiverProvider.get(), this.notificationRemovalHandlerProvider.get(), this.notificationManagerProvider.get(), this.resourcesProvider.get());
    }
}

/*
 * Builds the NewMessageNotificationFactory that ConversationHubFactory consumes. It keeps four
 * providers: an icon resolver, a string provider, a local contact service and a contact
 * repository. On each get() it resolves them in that order and creates a new instance.
 */
package app.conversation.cursor;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationIconResolver;
import app.notification.alert.NotificationStringProvider;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class SessionFactory implements Factory {

    /**
     * Holds the ConversationIconResolver provider, which is passed as the first constructor
     * argument.
     */
    public final Provider<ConversationIconResolver> zoneProvider;
    public final Provider<NotificationStringProvider> notificationStringProvider;
    public final Provider<LocalContactService> localContactServiceProvider;
    public final Provider<ContactRepository> contactRepositoryProvider;


    public SessionFactory(Provider<ConversationIconResolver> aVar, Provider<NotificationStringProvider> aVar2, Provider<LocalContactService> aVar3, Provider<ContactRepository> aVar4) {
        this.zoneProvider = aVar;
        this.notificationStringProvider = aVar2;
        this.localContactServiceProvider = aVar3;
        this.contactRepositoryProvider = aVar4;
    }

    @Override
    public Object get() {
        // The NotificationStringProvider passed second is the type ReceiverFactory builds.
        return new NewMessageNotificationFactory(this.zoneProvider.get(), this.notificationStringProvider.get(), this.localContactServiceProvider.get(), this.contactRepositoryProvider.get());
    }


}

package app.conversation.cursor;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.conversation.ConversationIconResolver;
import app.notification.alert.NotificationStringProvider;

import n1.a.c;

import r1.a.a;

/**
 * Despite its name, this factory builds NewMessageNotificationFactory instances.
 */
public final class SessionFactory implements c {

    /**
     * Although the field is named zoneProvider, it supplies the ConversationIconResolver.
     */
    public final a<ConversationIconResolver> zoneProvider;
    public final a<NotificationStringProvider> notificationStringProvider;
    public final a<LocalContactService> localContactServiceProvider;
    public final a<ContactRepository> contactRepositoryProvider;


    public SessionFactory(a<ConversationIconResolver> aVar, a<NotificationStringProvider> aVar2, a<LocalContactService> aVar3, a<ContactRepository> aVar4) {
        this.zoneProvider = aVar;
        this.notificationStringProvider = aVar2;
        this.localContactServiceProvider = aVar3;
        this.contactRepositoryProvider = aVar4;
    }

    @Override
    public Object get() {
        // A new instance is made per call, with dependencies in constructor order: icon resolver,
        // strings, local contacts, contact repository.
        return new NewMessageNotificationFactory(this.zoneProvider.get(), this.notificationStringProvider.get(), this.localContactServiceProvider.get(), this.contactRepositoryProvider.get());
    }


}

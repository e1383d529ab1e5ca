package app.contacts.db.tasks;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;

import app.util.MessageTimeFormatter;

import n1.a.c;

import xmpp.reconnect.t0;

/**
 * Injection provider that builds a PresenceUpdater from the repository, the local contact service,
 * the connection and the formatter; each get pulls the current instances from the providers and
 * returns a new updater.
 */
public final class ContactRepositoryProvider implements c {
    public final r1.a.a<ContactRepository> contactRepositoryProvider;

    public final r1.a.a<LocalContactService> localContactServiceProvider;

    public final r1.a.a<t0> xmppConnectionProvider;

    public final r1.a.a<MessageTimeFormatter> dateUtilsProvider;

    public ContactRepositoryProvider(r1.a.a<ContactRepository> contactRepositoryProvider, r1.a.a<LocalContactService> localContactServiceProvider, r1.a.a<t0> xmppConnectionProvider, r1.a.a<MessageTimeFormatter> dateUtilsProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.localContactServiceProvider = localContactServiceProvider;
        this.xmppConnectionProvider = xmppConnectionProvider;
        this.dateUtilsProvider = dateUtilsProvider;
    }

    @Override
    public Object get() {
        ContactRepository contactRepository = this.contactRepositoryProvider.get();
        LocalContactService localContactService = this.localContactServiceProvider.get();
        t0 xmppConnection = this.xmppConnectionProvider.get();
        MessageTimeFormatter dateFormat = this.dateUtilsProvider.get();
        return new PresenceUpdater(contactRepository, localContactService, xmppConnection, dateFormat);
    }
}

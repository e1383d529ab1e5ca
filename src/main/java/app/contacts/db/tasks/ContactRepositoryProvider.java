/*
 * Dagger factory that builds a PresenceUpdater from four injected providers: a ContactRepository,
 * a LocalContactService, a t0 and a MessageTimeFormatter. Each get() asks every provider for its
 * value and hands the four to the PresenceUpdater constructor. The raw Factory type means callers
 * receive an Object and must cast it.
 */
package app.contacts.db.tasks;

import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;

import app.util.MessageTimeFormatter;

import dagger.internal.Factory;

import xmpp.reconnect.t0;

public final class ContactRepositoryProvider implements Factory {
    public final javax.inject.Provider<ContactRepository> contactRepositoryProvider;

    public final javax.inject.Provider<LocalContactService> localContactServiceProvider;

    public final javax.inject.Provider<t0> xmppConnectionProvider;

    public final javax.inject.Provider<MessageTimeFormatter> dateUtilsProvider;

    public ContactRepositoryProvider(javax.inject.Provider<ContactRepository> contactRepositoryProvider, javax.inject.Provider<LocalContactService> localContactServiceProvider, javax.inject.Provider<t0> xmppConnectionProvider, javax.inject.Provider<MessageTimeFormatter> dateUtilsProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.localContactServiceProvider = localContactServiceProvider;
        this.xmppConnectionProvider = xmppConnectionProvider;
        this.dateUtilsProvider = dateUtilsProvider;
    }

    @Override
    public Object get() {
        // Providers are asked in constructor-argument order; whether they return shared or new
        // instances is up to their own scopes.
        ContactRepository contactRepository = this.contactRepositoryProvider.get();
        LocalContactService localContactService = this.localContactServiceProvider.get();
        t0 xmppConnection = this.xmppConnectionProvider.get();
        MessageTimeFormatter dateFormat = this.dateUtilsProvider.get();
        // No instance is kept here, so each get() returns a new PresenceUpdater.
        return new PresenceUpdater(contactRepository, localContactService, xmppConnection, dateFormat);
    }
}

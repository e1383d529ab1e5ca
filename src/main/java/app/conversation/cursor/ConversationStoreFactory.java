package app.conversation.cursor;

import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;

import n1.a.c;

import r1.a.a;

/**
 * Builds a new ConversationStore on every get() call. Each dependency is read from its provider at
 * that moment, not when the factory is constructed.
 */
public final class ConversationStoreFactory implements c {
    public final a<DatabaseHelper> databaseHelperProvider;

    public final a<LocalContactService> localContactServiceProvider;

    public final a<ContentChangeNotifier> contentChangeNotifierProvider;

    public ConversationStoreFactory(a<DatabaseHelper> aVar, a<LocalContactService> aVar2, a<ContentChangeNotifier> aVar3) {
        this.databaseHelperProvider = aVar;
        this.localContactServiceProvider = aVar2;
        this.contentChangeNotifierProvider = aVar3;
    }

    @Override
    public Object get() {
        // Argument order must match the ConversationStore constructor: database helper, contact
        // service, change notifier.
        return new ConversationStore(this.databaseHelperProvider.get(), this.localContactServiceProvider.get(), this.contentChangeNotifierProvider.get());
    }
}

/*
 * Creates a ConversationStore from a database helper, a local contact service and a content change
 * notifier. The providers are held until get(), which resolves them and builds a new store on each
 * call.
 */
package app.conversation.cursor;

import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;

import dagger.internal.Factory;
import javax.inject.Provider;
public final class ConversationStoreFactory implements Factory {
    public final Provider<DatabaseHelper> databaseHelperProvider;

    public final Provider<LocalContactService> localContactServiceProvider;

    public final Provider<ContentChangeNotifier> contentChangeNotifierProvider;

    public ConversationStoreFactory(Provider<DatabaseHelper> aVar, Provider<LocalContactService> aVar2, Provider<ContentChangeNotifier> aVar3) {
        this.databaseHelperProvider = aVar;
        this.localContactServiceProvider = aVar2;
        this.contentChangeNotifierProvider = aVar3;
    }

    @Override
    public Object get() {
        // Each call yields a separate ConversationStore, so whether callers share one store
        // depends on how they obtain it, not on this method.
        return new ConversationStore(this.databaseHelperProvider.get(), this.localContactServiceProvider.get(), this.contentChangeNotifierProvider.get());
    }
}

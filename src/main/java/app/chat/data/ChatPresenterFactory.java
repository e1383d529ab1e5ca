/*
 * Dagger factory that builds a new ChatDataSources on each get call from a DatabaseHelper, a
 * ContentChangeNotifier and a LocalContactService, passed by position in that order.
 */
package app.chat.data;

import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;

public final class ChatPresenterFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<DatabaseHelper> dataProvider;
    public final javax.inject.Provider<ContentChangeNotifier> adapterProvider;
    public final javax.inject.Provider<LocalContactService> managerProvider;

    public ChatPresenterFactory(javax.inject.Provider<DatabaseHelper> dataProvider, javax.inject.Provider<ContentChangeNotifier> adapterProvider, javax.inject.Provider<LocalContactService> managerProvider) {
        this.dataProvider = dataProvider;
        this.adapterProvider = adapterProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public Object get() {
        // ChatDataSources is one of the types that ChatViewFactory takes as input.
        return new ChatDataSources(this.dataProvider.get(), this.adapterProvider.get(), this.managerProvider.get());
    }
}

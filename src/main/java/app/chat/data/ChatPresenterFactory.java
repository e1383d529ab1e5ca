package app.chat.data;

import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;

/**
 * Provider creating new ChatDataSources on each get.
 */
public final class ChatPresenterFactory implements n1.a.c {
    public final r1.a.a<DatabaseHelper> dataProvider;
    public final r1.a.a<ContentChangeNotifier> adapterProvider;
    public final r1.a.a<LocalContactService> managerProvider;

    public ChatPresenterFactory(r1.a.a<DatabaseHelper> dataProvider, r1.a.a<ContentChangeNotifier> adapterProvider, r1.a.a<LocalContactService> managerProvider) {
        this.dataProvider = dataProvider;
        this.adapterProvider = adapterProvider;
        this.managerProvider = managerProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the constructor: database helper, change notifier, local
        // contact service.
        return new ChatDataSources(this.dataProvider.get(), this.adapterProvider.get(), this.managerProvider.get());
    }
}

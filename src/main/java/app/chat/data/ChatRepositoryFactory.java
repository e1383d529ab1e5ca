package app.chat.data;

import app.alerts.DatabaseHelper;
import app.contact.cache.ContactCache;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;
import app.receipt.ReadReceiptRepository;

/**
 * Provider creating a new ConversationMessageRepository on each get.
 */
public final class ChatRepositoryFactory implements n1.a.c {
    public final r1.a.a<DatabaseHelper> dataProvider;
    public final r1.a.a<LocalContactService> databaseProvider;
    public final r1.a.a<ReadReceiptRepository> managerProvider;
    public final r1.a.a<ContentChangeNotifier> adapterProvider;
    public final r1.a.a<ContactRepository> factoryProvider;
    public final r1.a.a<ContactCache> repositoryProvider;

    public ChatRepositoryFactory(r1.a.a<DatabaseHelper> dataProvider, r1.a.a<LocalContactService> databaseProvider, r1.a.a<ReadReceiptRepository> managerProvider, r1.a.a<ContentChangeNotifier> adapterProvider, r1.a.a<ContactRepository> factoryProvider, r1.a.a<ContactCache> repositoryProvider) {
        this.dataProvider = dataProvider;
        this.databaseProvider = databaseProvider;
        this.managerProvider = managerProvider;
        this.adapterProvider = adapterProvider;
        this.factoryProvider = factoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Constructor order: database helper, local contacts, read receipts, change notifier,
        // contact repository, contact cache. Field names do not follow their types, so match by
        // type when editing.
        return new ConversationMessageRepository(this.dataProvider.get(), this.databaseProvider.get(), this.managerProvider.get(), this.adapterProvider.get(), this.factoryProvider.get(), this.repositoryProvider.get());
    }
}

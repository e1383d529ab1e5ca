/*
 * Dagger factory that builds a new ConversationMessageRepository on each get call, fetching one
 * value from each of six providers and passing them by position. ChatListFactory takes
 * ConversationMessageRepository as one of its inputs.
 */
package app.chat.data;

import app.alerts.DatabaseHelper;
import app.contact.cache.ContactCache;
import app.contact.cache.ContactRepository;
import app.contact.cache.LocalContactService;
import app.content.rx.ContentChangeNotifier;
import app.receipt.ReadReceiptRepository;

public final class ChatRepositoryFactory implements dagger.internal.Factory {
    /**
     * Names such as adapterProvider and factoryProvider do not match their types; adapterProvider
     * supplies a ContentChangeNotifier and factoryProvider a ContactRepository.
     */
    public final javax.inject.Provider<DatabaseHelper> dataProvider;
    public final javax.inject.Provider<LocalContactService> databaseProvider;
    public final javax.inject.Provider<ReadReceiptRepository> managerProvider;
    public final javax.inject.Provider<ContentChangeNotifier> adapterProvider;
    public final javax.inject.Provider<ContactRepository> factoryProvider;
    public final javax.inject.Provider<ContactCache> repositoryProvider;

    public ChatRepositoryFactory(javax.inject.Provider<DatabaseHelper> dataProvider, javax.inject.Provider<LocalContactService> databaseProvider, javax.inject.Provider<ReadReceiptRepository> managerProvider, javax.inject.Provider<ContentChangeNotifier> adapterProvider, javax.inject.Provider<ContactRepository> factoryProvider, javax.inject.Provider<ContactCache> repositoryProvider) {
        this.dataProvider = dataProvider;
        this.databaseProvider = databaseProvider;
        this.managerProvider = managerProvider;
        this.adapterProvider = adapterProvider;
        this.factoryProvider = factoryProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        // Values are fetched in constructor-parameter order and passed by position, so this order
        // must stay aligned with the ConversationMessageRepository constructor.
        return new ConversationMessageRepository(this.dataProvider.get(), this.databaseProvider.get(), this.managerProvider.get(), this.adapterProvider.get(), this.factoryProvider.get(), this.repositoryProvider.get());
    }
}

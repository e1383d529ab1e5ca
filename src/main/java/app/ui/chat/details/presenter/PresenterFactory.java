/*
 * Dagger factory that builds a new MessageFormatter on each get call from a MessageTimeFormatter,
 * a DeliveryStoreHolder, a ResourcesHolder and a ContactRepository. MessageDetailsPresenter
 * receives a MessageFormatter and, when loading details, asks it for a DeliveryStoreHolder to
 * reach the connection.
 */
package app.ui.chat.details.presenter;

import app.contact.cache.ContactRepository;
import app.delivery.DeliveryStoreHolder;
import app.util.MessageTimeFormatter;

public final class PresenterFactory implements dagger.internal.Factory {
    /**
     * Field names do not match their types: resourcesProvider supplies a MessageTimeFormatter and
     * detailsProvider a ResourcesHolder.
     */
    public final javax.inject.Provider<MessageTimeFormatter> resourcesProvider;
    public final javax.inject.Provider<DeliveryStoreHolder> connectionProvider;
    public final javax.inject.Provider<ResourcesHolder> detailsProvider;
    public final javax.inject.Provider<ContactRepository> userProvider;

    public PresenterFactory(javax.inject.Provider<MessageTimeFormatter> resourcesProvider, javax.inject.Provider<DeliveryStoreHolder> connectionProvider, javax.inject.Provider<ResourcesHolder> detailsProvider, javax.inject.Provider<ContactRepository> userProvider) {
        this.resourcesProvider = resourcesProvider;
        this.connectionProvider = connectionProvider;
        this.detailsProvider = detailsProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        return new MessageFormatter(this.resourcesProvider.get(), this.connectionProvider.get(), this.detailsProvider.get(), this.userProvider.get());
    }
}

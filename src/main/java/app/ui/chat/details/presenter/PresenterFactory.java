package app.ui.chat.details.presenter;

import app.contact.cache.ContactRepository;
import app.delivery.DeliveryStoreHolder;
import app.util.MessageTimeFormatter;

/**
 * Provider creating a new MessageFormatter on each get.
 */
public final class PresenterFactory implements n1.a.c {
    /**
     * Provider field names do not match their types: resourcesProvider supplies
     * MessageTimeFormatter, and detailsProvider supplies ResourcesHolder.
     */
    public final r1.a.a<MessageTimeFormatter> resourcesProvider;
    public final r1.a.a<DeliveryStoreHolder> connectionProvider;
    public final r1.a.a<ResourcesHolder> detailsProvider;
    public final r1.a.a<ContactRepository> userProvider;

    public PresenterFactory(r1.a.a<MessageTimeFormatter> resourcesProvider, r1.a.a<DeliveryStoreHolder> connectionProvider, r1.a.a<ResourcesHolder> detailsProvider, r1.a.a<ContactRepository> userProvider) {
        this.resourcesProvider = resourcesProvider;
        this.connectionProvider = connectionProvider;
        this.detailsProvider = detailsProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the MessageFormatter constructor: time formatter, delivery
        // store, resources holder, contact repository.
        return new MessageFormatter(this.resourcesProvider.get(), this.connectionProvider.get(), this.detailsProvider.get(), this.userProvider.get());
    }
}

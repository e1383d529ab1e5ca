package app.chat.ui;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;
import javax.inject.Provider;

/**
 * Each get() builds a new ConversationRowRepository from fresh provider values.
 */
public final class PairFactory implements dagger.internal.Factory {
    public final Provider<DatabaseHelper> databaseHelperProvider;
    public final Provider<ContentChangeNotifier> observableProvider;

    public PairFactory(Provider<DatabaseHelper> databaseHelperProvider, Provider<ContentChangeNotifier> observableProvider) {
        this.databaseHelperProvider = databaseHelperProvider;
        this.observableProvider = observableProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the ConversationRowRepository constructor: database helper first,
        // then notifier.
        return new ConversationRowRepository(this.databaseHelperProvider.get(), this.observableProvider.get());
    }
}

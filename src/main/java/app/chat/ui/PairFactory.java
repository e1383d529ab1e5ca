package app.chat.ui;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;
import javax.inject.Provider;

/**
 * Each get() builds a new ConversationRepository from fresh provider values.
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
        // Argument order must match the ConversationRepository constructor: database helper first,
        // then notifier.
        return new ConversationRepository(this.databaseHelperProvider.get(), this.observableProvider.get());
    }
}

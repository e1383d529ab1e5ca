package app.chat.ui;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;
import r1.a.a;

/**
 * Each get() builds a new ConversationRepository from fresh provider values.
 */
public final class PairFactory implements n1.a.c {
    public final a<DatabaseHelper> databaseHelperProvider;
    public final a<ContentChangeNotifier> observableProvider;

    public PairFactory(a<DatabaseHelper> databaseHelperProvider, a<ContentChangeNotifier> observableProvider) {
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

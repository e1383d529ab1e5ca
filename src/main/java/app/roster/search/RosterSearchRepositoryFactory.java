/*
 * Dagger factory that builds a new RosterSearchRepository2 on every get() call from the database
 * helper, content change notifier, local contact service and conversation holder, passed in that
 * order. ViewModelFactory depends on the resulting type, and RosterSearchFunction later reads all
 * four as the repository's fields.
 */
package app.roster.search;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;
import app.contact.cache.LocalContactService;
import app.chat.visible.LastVisibleConversationHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RosterSearchRepositoryFactory implements Factory {
    public final Provider<DatabaseHelper> databaseProvider;
    public final Provider<ContentChangeNotifier> connectionProvider;
    public final Provider<LocalContactService> settingsProvider;
    /**
     * Supplies the LastVisibleConversationHolder, from which the repository takes the current
     * conversation ID and the watched row URI.
     */
    public final Provider<LastVisibleConversationHolder> stateProvider;

    public RosterSearchRepositoryFactory(Provider<DatabaseHelper> databaseProvider2, Provider<ContentChangeNotifier> connectionProvider2, Provider<LocalContactService> settingsProvider2, Provider<LastVisibleConversationHolder> stateProvider2) {
        this.databaseProvider = databaseProvider2;
        this.connectionProvider = connectionProvider2;
        this.settingsProvider = settingsProvider2;
        this.stateProvider = stateProvider2;
    }

    @Override
    public Object get() {
        DatabaseHelper database = databaseProvider.get();
        ContentChangeNotifier connection = connectionProvider.get();
        LocalContactService settings = settingsProvider.get();
        LastVisibleConversationHolder state = stateProvider.get();
        return new RosterSearchRepository2(database, connection, settings, state);
    }
}

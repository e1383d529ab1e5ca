/*
 * Builds a new UserLocationRepository on each get() from a content change notifier, a database
 * helper and a logger.
 */
package app.factory.model;

import app.alerts.DatabaseHelper;
import app.content.rx.ContentChangeNotifier;
import app.log.Logger2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserLocationRepositoryFactory implements Factory<UserLocationRepository> {
    public final Provider<ContentChangeNotifier> contentChangeNotifierProvider;
    public final Provider<DatabaseHelper> databaseHelperProvider;
    public final Provider<Logger2> loggerProvider;

    public UserLocationRepositoryFactory(Provider<ContentChangeNotifier> contentChangeNotifierProvider,
                                        Provider<DatabaseHelper> databaseHelperProvider, Provider<Logger2> loggerProvider) {
        this.contentChangeNotifierProvider = contentChangeNotifierProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public UserLocationRepository get() {
        // Arguments go in the repository constructor's order: notifier, then database helper, then
        // logger. UserLocationServiceFactory asks for this type, so each service it builds may get
        // its own repository unless that provider is scoped.
        return new UserLocationRepository(contentChangeNotifierProvider.get(), databaseHelperProvider.get(), loggerProvider.get());
    }
}

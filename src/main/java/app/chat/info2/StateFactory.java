/*
 * Passes the database helper first and the content change notifier second to the
 * AlertInfoRepository constructor, calling each provider once per get(). The field names do not
 * match their types: screenStateProvider is the source of the database helper.
 */
package app.chat.info2;

import app.content.rx.ContentChangeNotifier;
import app.alerts.DatabaseHelper;
import javax.inject.Provider;

/**
 * Each get() builds a new AlertInfoRepository.
 */
public final class StateFactory implements dagger.internal.Factory {
    public final Provider<ContentChangeNotifier> loaderProvider;
    public final Provider<DatabaseHelper> screenStateProvider;

    public StateFactory(Provider<DatabaseHelper> screenStateProvider, Provider<ContentChangeNotifier> loaderProvider) {
        this.screenStateProvider = screenStateProvider;
        this.loaderProvider = loaderProvider;
    }

    @Override
    public Object get() {
        return new AlertInfoRepository(this.screenStateProvider.get(), this.loaderProvider.get());
    }
}

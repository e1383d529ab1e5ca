/*
 * Dependency-injection factory that builds a new FavoriteService on every get() from an
 * XmppServiceConnection and an Analytics, each requested anew on each call.
 */
package app.directory2;

import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PairProvider implements Factory {
    public final Provider<XmppServiceConnection> firstProvider;
    public final Provider<Analytics> secondProvider;

    public PairProvider(Provider<XmppServiceConnection> firstProvider, Provider<Analytics> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        // The connection comes first and the analytics second, in the order the FavoriteService
        // constructor takes them.
        return new FavoriteService(this.firstProvider.get(), this.secondProvider.get());
    }
}

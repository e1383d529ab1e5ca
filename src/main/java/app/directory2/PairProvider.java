package app.directory2;

import app.service.connection.XmppServiceConnection;
import app.ui.Analytics;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new FavoriteService from the connection and analytics providers on every call.
 */
public final class PairProvider implements c {
    public final a<XmppServiceConnection> firstProvider;
    public final a<Analytics> secondProvider;

    public PairProvider(a<XmppServiceConnection> firstProvider, a<Analytics> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Object get() {
        return new FavoriteService(this.firstProvider.get(), this.secondProvider.get());
    }
}

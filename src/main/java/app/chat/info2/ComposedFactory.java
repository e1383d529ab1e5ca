package app.chat.info2;

import app.connectivity.ConnectionStateSource;
import r1.a.a;

/**
 * Builds a MapperDependencies from a ConnectionStateSource and a ChatInfoDependencies3.
 */
public final class ComposedFactory implements n1.a.c {
    public final a<ChatInfoDependencies3> headerProvider;
    public final a<ConnectionStateSource> settingsProvider;

    public ComposedFactory(a<ConnectionStateSource> settingsProvider, a<ChatInfoDependencies3> headerProvider) {
        this.settingsProvider = settingsProvider;
        this.headerProvider = headerProvider;
    }

    @Override
    public Object get() {
        // The connection state comes first, matching the constructor.
        return new MapperDependencies(this.settingsProvider.get(), this.headerProvider.get());
    }
}

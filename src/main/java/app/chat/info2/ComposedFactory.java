/*
 * Builds a new MapperDependencies on each get() from the connection state source and the
 * ChatInfoDependencies3 value its providers return, passed to the constructor in that order.
 * Nothing is cached here.
 */
package app.chat.info2;

import app.connectivity.ConnectionStateSource;
import javax.inject.Provider;

public final class ComposedFactory implements dagger.internal.Factory {
    public final Provider<ChatInfoDependencies3> headerProvider;
    public final Provider<ConnectionStateSource> settingsProvider;

    public ComposedFactory(Provider<ConnectionStateSource> settingsProvider, Provider<ChatInfoDependencies3> headerProvider) {
        this.settingsProvider = settingsProvider;
        this.headerProvider = headerProvider;
    }

    @Override
    public Object get() {
        return new MapperDependencies(this.settingsProvider.get(), this.headerProvider.get());
    }
}

/*
 * Dagger factory that builds a new PresenceDependencies on each get(). It combines the presence
 * repository, a content change notifier, the connection state source and presence resources, all
 * fetched at call time.
 */
package app.presence;

import app.connectivity.ConnectionStateSource;
import app.content.rx.ContentChangeNotifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenceViewModelFactory implements Factory {
    /**
     * Field names do not follow their types, for example listProvider supplies the
     * PresenceRepository and repositoryProvider the PresenceResources, so wire by type parameter.
     */
    public final Provider<PresenceRepository> listProvider;
    public final Provider<ContentChangeNotifier> settingsProvider;
    public final Provider<ConnectionStateSource> resourceProvider;
    public final Provider<PresenceResources> repositoryProvider;

    public PresenceViewModelFactory(Provider<PresenceRepository> listProvider, Provider<ContentChangeNotifier> settingsProvider, Provider<ConnectionStateSource> resourceProvider, Provider<PresenceResources> repositoryProvider) {
        this.listProvider = listProvider;
        this.settingsProvider = settingsProvider;
        this.resourceProvider = resourceProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Arguments go in the order repository, notifier, connection state, resources, matching
        // the PresenceDependencies constructor. Reordering them silently breaks wiring only if two
        // parameter types are compatible.
        return new PresenceDependencies(this.listProvider.get(), this.settingsProvider.get(), this.resourceProvider.get(), this.repositoryProvider.get());
    }
}

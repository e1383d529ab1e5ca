/*
 * Dagger factory that passes its three providers, without calling them, to a new ThreeArgFactory
 * on each get call, so the dependencies are only resolved later, when that factory's create runs.
 */
package app.di.autofactory;

import app.chat.info.ColorResolver;
import app.directory3.DirectoryActionHandler;
import app.di.autofactory.nested.DirectoryActionPlaceholder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThreeArgFactoryProvider implements Factory {
    public final Provider<ColorResolver> serviceProvider;
    public final Provider<DirectoryActionHandler> listenerProvider;
    public final Provider<DirectoryActionPlaceholder> configProvider;

    public ThreeArgFactoryProvider(Provider<ColorResolver> serviceProvider, Provider<DirectoryActionHandler> listenerProvider, Provider<DirectoryActionPlaceholder> configProvider) {
        this.serviceProvider = serviceProvider;
        this.listenerProvider = listenerProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // A null provider fails in the ThreeArgFactory constructor with a NullPointerException
        // that names its position, from 1 to 3.
        return new ThreeArgFactory(this.serviceProvider, this.listenerProvider, this.configProvider);
    }
}

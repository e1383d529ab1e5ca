/*
 * Dagger factory that wraps the ThreeArgFactory from its provider in a new
 * DirectoryActionFactoryHolder on every get call.
 */
package app.di.autofactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChildWrapperProvider implements Factory {
    public final Provider<ThreeArgFactory> factoryProvider;

    public ChildWrapperProvider(Provider<ThreeArgFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    @Override
    public Object get() {
        // The factory is fetched again from the provider at each call.
        ThreeArgFactory threeArgFactory = this.factoryProvider.get();
        return new DirectoryActionFactoryHolder(threeArgFactory);
    }
}

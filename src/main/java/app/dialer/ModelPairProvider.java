/*
 * Dependency-injection factory that builds a new DialerHandler on every get(), taking a
 * DialerFactories and a Logger2 from its two providers.
 */
package app.dialer;

import app.log.Logger2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModelPairProvider implements Factory {
    public final Provider<DialerFactories> composedProvider;
    public final Provider<Logger2> modelProvider;

    public ModelPairProvider(Provider<DialerFactories> composedProvider, Provider<Logger2> modelProvider) {
        this.composedProvider = composedProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        // The composed provider is read before the logger provider. If either one throws,
        // construction stops and no handler is returned.
        return new DialerHandler(this.composedProvider.get(), this.modelProvider.get());
    }
}

package app.dialer;

import app.log.Logger2;

import n1.a.c;
import r1.a.a;

/**
 * Builds a new DialerHandler from the factories and the logger on every call.
 */
public final class ModelPairProvider implements c {
    public final a<DialerFactories> composedProvider;
    public final a<Logger2> modelProvider;

    public ModelPairProvider(a<DialerFactories> composedProvider, a<Logger2> modelProvider) {
        this.composedProvider = composedProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public Object get() {
        return new DialerHandler(this.composedProvider.get(), this.modelProvider.get());
    }
}

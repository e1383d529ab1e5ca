package app.datetime;

import android.content.Context;

import n1.a.c;
import r1.a.a;

/**
 * Creates a new ContextProvider on every get, wrapping the Context taken from the provider.
 */
public final class ContextHelperFactory implements c<ContextProvider> {
    public final a<Context> contextProvider;

    public ContextHelperFactory(a<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextProvider get() {
        return new ContextProvider((Context) contextProvider.get());
    }
}

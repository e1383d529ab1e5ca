/*
 * Dagger factory that builds a ContextProvider from the injected Context, creating a new
 * ContextProvider on each get() call instead of caching one.
 */
package app.datetime;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<ContextProvider> {
    public final Provider<Context> contextProvider;

    public ContextHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextProvider get() {
        return new ContextProvider((Context) contextProvider.get());
    }
}

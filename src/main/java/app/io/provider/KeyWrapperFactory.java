/*
 * Dagger factory that asks its provider for a Gson on every get call and wraps it in a new
 * KeyWrapper.
 */
package app.io.provider;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeyWrapperFactory implements Factory {
    public final Provider<Gson> valueProvider;

    public KeyWrapperFactory(Provider<Gson> valueProvider) {
        this.valueProvider = valueProvider;
    }

    @Override
    public Object get() {
        return new KeyWrapper(this.valueProvider.get());
    }
}

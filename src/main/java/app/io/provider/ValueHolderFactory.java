/*
 * Dagger factory that pulls a Gson from its provider on every get and wraps it in a new
 * ValueHolder.
 */
package app.io.provider;

import com.google.gson.Gson;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ValueHolderFactory implements Factory {
    public final Provider<Gson> valueProvider;

    public ValueHolderFactory(Provider<Gson> valueProvider) {
        this.valueProvider = valueProvider;
    }

    @Override
    public Object get() {
        return new ValueHolder(this.valueProvider.get());
    }
}

package app.io.provider;

import b.d.c.k;
import n1.a.c;
import r1.a.a;

/**
 * Reads the provider on every get() and wraps each result in a new KeyWrapper.
 */
public final class KeyWrapperFactory implements c {
    public final a<k> valueProvider;

    public KeyWrapperFactory(a<k> valueProvider) {
        this.valueProvider = valueProvider;
    }

    @Override
    public Object get() {
        return new KeyWrapper(this.valueProvider.get());
    }
}

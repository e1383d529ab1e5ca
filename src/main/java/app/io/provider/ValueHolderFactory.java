package app.io.provider;

import b.d.c.k;
import n1.a.c;
import r1.a.a;

/**
 * Asks the provider again on every get(), so each holder gets whatever k the provider gives at
 * that time.
 */
public final class ValueHolderFactory implements c {
    public final a<k> valueProvider;

    public ValueHolderFactory(a<k> valueProvider) {
        this.valueProvider = valueProvider;
    }

    @Override
    public Object get() {
        return new ValueHolder(this.valueProvider.get());
    }
}

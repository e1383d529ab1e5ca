package app.io.provider;

import n1.a.c;

/**
 * Stateless factory; one shared instance lives in InstanceHolder.
 */
public final class PlaceholderFactory implements c {
    public static final class InstanceHolder {
        public static final PlaceholderFactory INSTANCE = new PlaceholderFactory();
    }

    @Override
    public Object get() {
        return new Placeholder();
    }
}

/*
 * Dagger factory returning a new Placeholder per get; InstanceHolder holds one shared factory,
 * created on first access.
 */
package app.io.provider;

import dagger.internal.Factory;

public final class PlaceholderFactory implements Factory {
    public static final class InstanceHolder {
        public static final PlaceholderFactory INSTANCE = new PlaceholderFactory();
    }

    @Override
    public Object get() {
        return new Placeholder();
    }
}

/*
 * Dagger factory returning a new, stateless UriFileOpener per get; InstanceHolder holds the one
 * shared factory instance.
 */
package app.io.provider;

import dagger.internal.Factory;

public final class UriFileOpenerFactory implements Factory {
    public static final class InstanceHolder {
        public static final UriFileOpenerFactory INSTANCE = new UriFileOpenerFactory();
    }

    @Override
    public Object get() {
        return new UriFileOpener();
    }
}

/*
 * Dagger factory returning a fresh EmptyMessage per get(); Holder lazily creates one shared
 * factory instance.
 */
package app.engage.delivery;

import dagger.internal.Factory;

public final class EmptyMessageProvider implements Factory {

    @Override
    public Object get() {
        return new EmptyMessage();
    }

    public static final class Holder {
        public static final EmptyMessageProvider INSTANCE = new EmptyMessageProvider();
    }
}

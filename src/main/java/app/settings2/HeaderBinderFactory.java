/*
 * Dagger factory returning a new stateless HeaderBinder per get; InstanceHolder holds one shared
 * factory.
 */
package app.settings2;

import dagger.internal.Factory;

public final class HeaderBinderFactory implements Factory {
    public static final class InstanceHolder {
        public static final HeaderBinderFactory INSTANCE = new HeaderBinderFactory();
    }

    @Override
    public Object get() {
        return new HeaderBinder();
    }
}

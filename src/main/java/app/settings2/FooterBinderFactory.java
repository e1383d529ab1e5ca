/*
 * Dagger factory returning a new stateless FooterBinder per get; InstanceHolder holds one shared
 * factory.
 */
package app.settings2;

import dagger.internal.Factory;

public final class FooterBinderFactory implements Factory {
    public static final class InstanceHolder {
        public static final FooterBinderFactory INSTANCE = new FooterBinderFactory();
    }

    @Override
    public Object get() {
        return new FooterBinder();
    }
}

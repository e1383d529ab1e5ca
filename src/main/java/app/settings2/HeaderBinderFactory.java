package app.settings2;

import n1.a.c;

/**
 * Stateless factory reached through InstanceHolder; each get() returns a new HeaderBinder.
 */
public final class HeaderBinderFactory implements c {
    public static final class InstanceHolder {
        public static final HeaderBinderFactory INSTANCE = new HeaderBinderFactory();
    }

    @Override
    public Object get() {
        return new HeaderBinder();
    }
}

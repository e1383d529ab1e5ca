package app.settings2;

import n1.a.c;

/**
 * Stateless factory; get() always returns a new FooterBinder.
 */
public final class FooterBinderFactory implements c {
    public static final class InstanceHolder {
        public static final FooterBinderFactory INSTANCE = new FooterBinderFactory();
    }

    @Override
    public Object get() {
        return new FooterBinder();
    }
}

/*
 * Returns a fresh PhoneLinks on every get(), with Holder keeping one shared, stateless factory.
 */
package app.di.factory;

import dagger.internal.Factory;

public final class PhoneLinksProvider implements Factory {

    @Override
    public Object get() {
        return new PhoneLinks();
    }

    public static final class Holder {
        public static final PhoneLinksProvider instance = new PhoneLinksProvider();
    }
}

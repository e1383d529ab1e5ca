/*
 * Returns a new HostnamePatterns on each get(). Holder keeps one shared factory, created when
 * Holder is first accessed.
 */
package app.validation;

import dagger.internal.Factory;

public final class HostnameCheckerFactory implements Factory {

    public static final class Holder {
        public static final HostnameCheckerFactory instance = new HostnameCheckerFactory();
    }

    @Override
    public Object get() {
        return new HostnamePatterns();
    }

}

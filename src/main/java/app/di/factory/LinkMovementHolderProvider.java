/*
 * Creates a new LinkMovementHolder per get(); the factory is stateless, so Holder lazily exposes
 * one shared instance.
 */
package app.di.factory;

import dagger.internal.Factory;

public final class LinkMovementHolderProvider implements Factory {

    @Override
    public Object get() {
        return new LinkMovementHolder();
    }

    public static final class Holder {
        public static final LinkMovementHolderProvider instance = new LinkMovementHolderProvider();
    }
}

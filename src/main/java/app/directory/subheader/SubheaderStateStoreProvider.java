/*
 * Returns a new SubheaderStateStore on each get(), so stores are never shared through this
 * factory; Holder lazily keeps one factory instance.
 */
package app.directory.subheader;

import dagger.internal.Factory;

public final class SubheaderStateStoreProvider implements Factory {

    @Override
    public Object get() {
        return new SubheaderStateStore();
    }

    public static final class Holder {
        public static final SubheaderStateStoreProvider instance = new SubheaderStateStoreProvider();
    }
}

/*
 * Needs no inputs and builds a new RibbonStateStore on each get() call.
 */
package app.inbox;

import dagger.internal.Factory;

public final class RibbonStateStoreFactory implements Factory<RibbonStateStore> {

    // Holds the shared factory instance.
    public static final class SingletonHolder {
        /**
         * Initialized on first access to SingletonHolder, following JVM class initialization
         * rules.
         */
        public static final RibbonStateStoreFactory INSTANCE = new RibbonStateStoreFactory();
    }

    @Override
    public RibbonStateStore get() {
        return new RibbonStateStore();
    }
}

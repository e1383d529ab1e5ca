/*
 * Dagger factory with no inputs that returns a new DirectoryActionPlaceholder per get call.
 */
package app.di.autofactory.nested;

import dagger.internal.Factory;

public final class ViewStateProvider implements Factory {

    public static final class SingletonHolder {
        /**
         * One shared factory instance, created when the holder class is first loaded.
         */
        public static final ViewStateProvider INSTANCE = new ViewStateProvider();
    }

    @Override
    public Object get() {
        return new DirectoryActionPlaceholder();
    }
}

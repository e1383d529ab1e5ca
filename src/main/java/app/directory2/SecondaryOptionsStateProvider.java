/*
 * Builds a new SecondaryOptionsState, which takes no inputs, on every get().
 */
package app.directory2;

import dagger.internal.Factory;

public final class SecondaryOptionsStateProvider implements Factory {
    @Override
    public Object get() {
        return new SecondaryOptionsState();
    }

    /**
     * The single shared factory is created when this nested class is first touched, and not
     * before.
     */
    public static final class SecondaryOptionsStateProviderHolder {
        public static final SecondaryOptionsStateProvider instance = new SecondaryOptionsStateProvider();
    }
}

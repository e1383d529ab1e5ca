/*
 * Builds a new DirectorySelection on every get(), while one shared factory instance lives in
 * InstanceHolder.
 */
package app.directory3;

import dagger.internal.Factory;

public final class DirectorySelectionFactory implements Factory<DirectorySelection> {
    @Override
    public DirectorySelection get() {
        return new DirectorySelection();
    }

    /**
     * Java initialises this nested class, and with it the instance, on first access.
     */
    public static final class InstanceHolder {
        public static final DirectorySelectionFactory instance = new DirectorySelectionFactory();
    }
}

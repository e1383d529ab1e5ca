/*
 * Builds a new DirectoryModelConverter on each get(); it needs no inputs.
 */
package app.directory2;

import dagger.internal.Factory;

public final class PlainProvider implements Factory {
    @Override
    public Object get() {
        return new DirectoryModelConverter();
    }

    /**
     * Holds one shared factory instance, created when this nested class is first loaded.
     */
    public static final class PlainProviderHolder {
        public static final PlainProvider instance = new PlainProvider();
    }
}

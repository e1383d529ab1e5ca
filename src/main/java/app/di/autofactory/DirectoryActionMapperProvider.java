/*
 * Dagger factory returning a new DirectoryActionMapper, built from the DirectoryStrings its
 * provider supplies, on each get call.
 */
package app.di.autofactory;

import app.directory3.DirectoryStrings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DirectoryActionMapperProvider implements Factory {
    public final Provider<DirectoryStrings> stringsProvider;

    public DirectoryActionMapperProvider(Provider<DirectoryStrings> stringsProvider) {
        this.stringsProvider = stringsProvider;
    }

    @Override
    public Object get() {
        // No instance is cached here between calls.
        DirectoryStrings directoryStrings = this.stringsProvider.get();
        return new DirectoryActionMapper(directoryStrings);
    }
}

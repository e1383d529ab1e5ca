/*
 * Supplies a new NoOpRosterSearchListener on every get(), returned through the untyped Factory
 * interface as Object.
 */
package app.directory3;

import app.directory2.NoOpRosterSearchListener;
import dagger.internal.Factory;

public final class NoOpRosterSearchListenerProvider implements Factory {
    public final DirectoryArgumentsWrapper module;

    public NoOpRosterSearchListenerProvider(DirectoryArgumentsWrapper module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new NoOpRosterSearchListener();
    }
}

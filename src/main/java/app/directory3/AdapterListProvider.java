/*
 * Hands out a new NoOpConsumer on each get() call, so no two callers receive the same consumer
 * instance.
 */
package app.directory3;

import app.chat.info.NoOpConsumer;
import dagger.internal.Factory;

public final class AdapterListProvider implements Factory {
    public final DirectoryArgumentsWrapper module;

    public AdapterListProvider(DirectoryArgumentsWrapper module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new NoOpConsumer<>();
    }
}

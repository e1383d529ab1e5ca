package app.directory3;

import app.chat.info.NoOpConsumer;
import dagger.internal.Factory;

/**
 * Each get() returns a new NoOpConsumer, handed back as Object through the untyped Factory
 * interface.
 */
public final class EmptyListProvider implements Factory {
    public final DirectoryArgumentsWrapper module;

    public EmptyListProvider(DirectoryArgumentsWrapper module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new NoOpConsumer<>();
    }
}

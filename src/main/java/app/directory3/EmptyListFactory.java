package app.directory3;

import app.chat.info.NoOpConsumer;
import dagger.internal.Factory;

/**
 * Returns a new NoOpConsumer on every get(), typed as Object through the untyped Factory
 * interface.
 */
public final class EmptyListFactory implements Factory {
    public final DirectoryArgumentsWrapper module;

    public EmptyListFactory(DirectoryArgumentsWrapper module) {
        this.module = module;
    }

    @Override
    public Object get() {
        return new NoOpConsumer<>();
    }
}

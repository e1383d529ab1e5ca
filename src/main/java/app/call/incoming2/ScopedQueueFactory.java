/*
 * Each get() call creates and returns a separate, empty ListenerSet. Nothing is cached between
 * calls.
 */
package app.call.incoming2;

import app.util.ListenerSet;

public final class ScopedQueueFactory implements dagger.internal.Factory {
    public final Placeholder ownerFactory;

    public ScopedQueueFactory(Placeholder placeholder) {
        this.ownerFactory = placeholder;
    }

    @Override
    public Object get() {
        return new ListenerSet<>();
    }
}

/*
 * Returns a new NoOpConsumer on each get() call without reading any launcher state.
 */
package app.inbox;

import java.util.Objects;

import app.chat.info.NoOpConsumer;

import dagger.internal.Factory;

public final class SessionListFactory implements Factory<NoOpConsumer<?>> {
    public final InboxFragmentLauncher moduleInstance;

    public SessionListFactory(InboxFragmentLauncher inboxFragmentLauncher) {
        this.moduleInstance = inboxFragmentLauncher;
    }

    @Override
    public NoOpConsumer<?> get() {
        // The launcher is only checked for null, so a null launcher makes every call throw
        // NullPointerException before the consumer is created.
        InboxFragmentLauncher inboxFragmentLauncher = this.moduleInstance;
        Objects.requireNonNull(inboxFragmentLauncher);
        return new NoOpConsumer<>();
    }
}

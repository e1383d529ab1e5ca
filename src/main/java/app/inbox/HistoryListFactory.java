/*
 * Returns a new NoOpConsumer on each get(). The launcher is checked for null and otherwise
 * ignored, so a null launcher turns every call into a NullPointerException.
 */
package app.inbox;

import java.util.Objects;

import app.chat.info.NoOpConsumer;

import dagger.internal.Factory;

public final class HistoryListFactory implements Factory<NoOpConsumer<?>> {
    public final InboxFragmentLauncher moduleInstance;

    public HistoryListFactory(InboxFragmentLauncher inboxFragmentLauncher) {
        this.moduleInstance = inboxFragmentLauncher;
    }

    @Override
    public NoOpConsumer<?> get() {
        InboxFragmentLauncher inboxFragmentLauncher = this.moduleInstance;
        Objects.requireNonNull(inboxFragmentLauncher);
        return new NoOpConsumer<>();
    }
}

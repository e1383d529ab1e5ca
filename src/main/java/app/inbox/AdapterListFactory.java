/*
 * Supplies a new NoOpConsumer on every get() call. The held InboxFragmentLauncher is only checked
 * for null and otherwise ignored, so a null launcher makes each call throw NullPointerException
 * instead of returning a consumer.
 */
package app.inbox;

import java.util.Objects;

import app.chat.info.NoOpConsumer;

import dagger.internal.Factory;

public final class AdapterListFactory implements Factory<NoOpConsumer<?>> {
    public final InboxFragmentLauncher moduleInstance;

    public AdapterListFactory(InboxFragmentLauncher inboxFragmentLauncher) {
        this.moduleInstance = inboxFragmentLauncher;
    }

    @Override
    public NoOpConsumer<?> get() {
        InboxFragmentLauncher inboxFragmentLauncher = this.moduleInstance;
        Objects.requireNonNull(inboxFragmentLauncher);
        return new NoOpConsumer<>();
    }
}

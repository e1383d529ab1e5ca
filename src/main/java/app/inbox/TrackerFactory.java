/*
 * Returns a new NoOpRosterSearchListener on each get(). The launcher is only checked for null, so
 * a null launcher makes every call throw NullPointerException, and nothing depends on the
 * launcher's state.
 */
package app.inbox;

import java.util.Objects;

import app.directory2.NoOpRosterSearchListener;

import dagger.internal.Factory;

public final class TrackerFactory implements Factory<NoOpRosterSearchListener> {
    public final InboxFragmentLauncher moduleInstance;

    public TrackerFactory(InboxFragmentLauncher inboxFragmentLauncher) {
        this.moduleInstance = inboxFragmentLauncher;
    }

    @Override
    public NoOpRosterSearchListener get() {
        InboxFragmentLauncher inboxFragmentLauncher = this.moduleInstance;
        Objects.requireNonNull(inboxFragmentLauncher);
        return new NoOpRosterSearchListener();
    }
}

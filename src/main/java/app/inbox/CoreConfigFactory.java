/*
 * Returns the InboxFragment that the launcher's getInboxFragment() reports, asking the launcher
 * again on every get() call.
 */
package app.inbox;

import java.util.Objects;

import dagger.internal.Factory;

public final class CoreConfigFactory implements Factory<InboxFragment> {
    public final InboxFragmentLauncher moduleInstance;

    public CoreConfigFactory(InboxFragmentLauncher inboxFragmentLauncher) {
        this.moduleInstance = inboxFragmentLauncher;
    }

    @Override
    public InboxFragment get() {
        InboxFragment inboxFragment = this.moduleInstance.getInboxFragment();
        // If getInboxFragment() returns null, this throws NullPointerException with the message
        // instead of passing null on to the caller.
        Objects.requireNonNull(inboxFragment, "Cannot return null from a non-@Nullable @Provides method");
        return inboxFragment;
    }
}

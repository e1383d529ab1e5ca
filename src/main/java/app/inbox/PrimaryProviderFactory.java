/*
 * Returns the result of the launcher's getArgs() on every get() call, asking the launcher again
 * each time.
 */
package app.inbox;

import java.util.Objects;

import dagger.internal.Factory;

public final class PrimaryProviderFactory implements Factory<InboxFragmentArguments> {
    public final InboxFragmentLauncher moduleInstance;

    public PrimaryProviderFactory(InboxFragmentLauncher inboxFragmentLauncher) {
        this.moduleInstance = inboxFragmentLauncher;
    }

    @Override
    public InboxFragmentArguments get() {
        InboxFragmentArguments inboxFragmentArguments = this.moduleInstance.getArgs();
        // A null from getArgs() throws NullPointerException with this message, so InboxPresenter
        // never receives null arguments through this factory.
        Objects.requireNonNull(inboxFragmentArguments, "Cannot return null from a non-@Nullable @Provides method");
        return inboxFragmentArguments;
    }
}

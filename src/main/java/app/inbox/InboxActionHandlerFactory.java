/*
 * Passes through the InboxActionHandler its provider yields, the type ProfileFactory constructs,
 * after null checks on both the launcher and the handler.
 */
package app.inbox;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxActionHandlerFactory implements Factory<InboxActionHandler> {
    public final InboxFragmentLauncher moduleInstance;
    public final Provider<InboxActionHandler> inboxProvider;

    public InboxActionHandlerFactory(InboxFragmentLauncher inboxFragmentLauncher, Provider<InboxActionHandler> inboxProvider) {
        this.moduleInstance = inboxFragmentLauncher;
        this.inboxProvider = inboxProvider;
    }

    @Override
    public InboxActionHandler get() {
        InboxFragmentLauncher inboxFragmentLauncher = this.moduleInstance;
        // The handler is obtained before the launcher check, so the provider still runs when the
        // launcher is null.
        InboxActionHandler inboxActionHandler = this.inboxProvider.get();
        Objects.requireNonNull(inboxFragmentLauncher);
        // Fails with an exception whose message names inboxActionHandler if the provider returned
        // null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inboxActionHandler, "inboxActionHandler");
        return inboxActionHandler;
    }
}

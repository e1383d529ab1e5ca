/*
 * Passes through the SubheaderActionHandler its provider yields after null checks on both the
 * launcher and the handler; nothing new is constructed here.
 */
package app.inbox;

import java.util.Objects;

import app.directory.subheader.SubheaderActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubheaderActionHandlerFactory implements Factory<SubheaderActionHandler> {
    public final InboxFragmentLauncher moduleInstance;
    public final Provider<SubheaderActionHandler> subheaderProvider;

    public SubheaderActionHandlerFactory(InboxFragmentLauncher inboxFragmentLauncher, Provider<SubheaderActionHandler> subheaderProvider) {
        this.moduleInstance = inboxFragmentLauncher;
        this.subheaderProvider = subheaderProvider;
    }

    @Override
    public SubheaderActionHandler get() {
        InboxFragmentLauncher inboxFragmentLauncher = this.moduleInstance;
        // Requested before the launcher is checked, so the provider runs even when the launcher is
        // null.
        SubheaderActionHandler subheaderActionHandler = this.subheaderProvider.get();
        Objects.requireNonNull(inboxFragmentLauncher);
        // A null handler fails with an exception whose message names subheaderActionHandler, so
        // callers never receive null from this factory.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subheaderActionHandler, "subheaderActionHandler");
        return subheaderActionHandler;
    }
}

package app.callforwarding.ui;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Binds CallForwardingActionHandler through FragmentHolder. It returns the injected handler
 * unchanged.
 */
public final class ForwardingHandlerProvider implements Factory<CallForwardingActionHandler> {
    public final FragmentHolder fragmentHolder;
    public final Provider<CallForwardingActionHandler> actionHandlerProvider;

    public ForwardingHandlerProvider(FragmentHolder fragmentHolder, Provider<CallForwardingActionHandler> actionHandlerProvider) {
        this.fragmentHolder = fragmentHolder;
        this.actionHandlerProvider = actionHandlerProvider;
    }

    @Override // javax.inject.Provider
    public CallForwardingActionHandler get() {
        // The handler is obtained before the checks run. A null holder throws
        // NullPointerException, and a null handler fails the parameter check.
        CallForwardingActionHandler fragment = this.actionHandlerProvider.get();
        Objects.requireNonNull(this.fragmentHolder);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "callForwardingActionHandler");
        return fragment;
    }
}

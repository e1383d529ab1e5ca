package app.callforwarding.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that combines the call-forwarding view and the action manager into a new
 * CallForwardingActionHandler on every get.
 */
public final class CallForwardingActionHandlerProvider implements Factory<CallForwardingActionHandler> {
    public final Provider<CallForwardingView> viewProvider;
    public final Provider<CallForwardingActionManager> actionManagerProvider;

    public CallForwardingActionHandlerProvider(Provider<CallForwardingView> viewProvider,
                                               Provider<CallForwardingActionManager> actionManagerProvider) {
        this.viewProvider = viewProvider;
        this.actionManagerProvider = actionManagerProvider;
    }

    @Override // javax.inject.Provider
    public CallForwardingActionHandler get() {
        // Both providers are queried on every call, so whether the view and manager are shared
        // depends on their own scoping.
        return new CallForwardingActionHandler(this.viewProvider.get(), this.actionManagerProvider.get());
    }
}

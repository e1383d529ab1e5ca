package app.callforwarding.ui;

import app.chat.info.ActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CallForwardingAutoFactory. It passes on the provider itself rather than a
 * handler, so the handler is only resolved when a row is created.
 */
public final class CallForwardingAutoFactoryProvider implements Factory<CallForwardingAutoFactory> {
    public final Provider<ActionHandler<ForwardingOption>> actionHandlerHolder;

    public CallForwardingAutoFactoryProvider(Provider<ActionHandler<ForwardingOption>> actionHandlerHolder) {
        this.actionHandlerHolder = actionHandlerHolder;
    }

    @Override // javax.inject.Provider
    public CallForwardingAutoFactory get() {
        return new CallForwardingAutoFactory(this.actionHandlerHolder);
    }
}

package app.callforwarding.ui;

import app.chat.info.ActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ForwardingAutoFactory. It forwards the handler provider itself, so each
 * handler lookup happens later, inside create.
 */
public final class ForwardingAutoFactoryProvider implements Factory<ForwardingAutoFactory> {
    public final Provider<ActionHandler<ForwardingOption>> actionHandlerHolder;

    public ForwardingAutoFactoryProvider(Provider<ActionHandler<ForwardingOption>> actionHandlerHolder) {
        this.actionHandlerHolder = actionHandlerHolder;
    }

    @Override // javax.inject.Provider
    public ForwardingAutoFactory get() {
        return new ForwardingAutoFactory(this.actionHandlerHolder);
    }
}
